// Stand-in for Firebase Crashlytics' current-time provider (a type only).
package timing;

public interface TimeProvider {
}
