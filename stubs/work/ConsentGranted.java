// Stand-in for WorkManager's Operation.State.SUCCESS (AdsHelper.setConsentStatus); nothing in the
// app reaches it.
package work;

public class ConsentGranted extends OperationState {
}
