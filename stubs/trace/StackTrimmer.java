// Stand-in for Firebase Crashlytics' stack-trace trimming strategy, implemented by
// app.installer.NoOpInstallerCallbacks.
package trace;

public interface StackTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
