// Stand-in for WorkManager's Operation.State.FAILURE (cause = getThrowable())
// (AdsHelper.setConsentStatus); nothing in the app reaches it.
package work;

public class ConsentDenied extends OperationState {
    public Throwable cause;
}
