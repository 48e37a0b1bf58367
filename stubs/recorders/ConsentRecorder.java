// Stand-in for WorkManager's SettableFuture (AdsHelper.setConsentStatus); nothing in the app
// reaches it.
package recorders;

public class ConsentRecorder {
    /**
     * Completes nothing, unlike WorkManager's SettableFuture.
     */
    public void set(Object value) {
    }

    public void setException(Throwable throwable) {
    }
}
