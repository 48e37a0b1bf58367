// Stand-in for WorkManager's Operation.State (AdsHelper.setConsentStatus); nothing in the app
// reaches it.
package work;

public abstract class OperationState {
}
