// Stand-in for Firebase Crashlytics' MiddleOutStrategy (trim = getTrimmedStackTrace) (AdsHelper's
// copy of MiddleOutFallbackStrategy); nothing in the app reaches it.
package trimming;

public class StackTraceTrimmer {
    public StackTraceTrimmer(int maxFrames) {
    }

    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Gives null; Crashlytics returns the trace, keeping both ends when too long.
        return null;
    }
}
