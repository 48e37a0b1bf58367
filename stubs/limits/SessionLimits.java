// Stand-in for Firebase Crashlytics' session limits in its settings: only the constructor that
// app.installer.NoOpInstallerCallbacks calls.
package limits;

public final class SessionLimits {
    /**
     * Keeps neither limit, unlike Crashlytics, which stores both.
     */
    public SessionLimits(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
    }
}
