// Stand-in for the Google Mobile Ads SDK's overlay launch-intent record: only the fields that
// app.installer.NoOpInstallerCallbacks reads.
package adlaunch;

public final class LaunchIntentInfo {
    public boolean preferActivity;
    public LaunchListener listener;
}
