// Stand-in for androidx.arch's ArchTaskExecutor (AdsHelper's copy of WorkManager's
// OperationImpl); nothing in the app reaches it.
package executors;

public class AppSettings {
    public static AppSettings getInstance() {
        return null;
    }

    public void postToMainThread(Runnable runnable) {
    }
}
