// Stand-in for the Google Mobile Ads SDK's overlay launch listener (a type only).
package adlaunch;

public interface LaunchListener {
}
