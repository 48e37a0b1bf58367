// Stand-in for WorkManager's Operation (INITIAL_STATE = IN_PROGRESS), implemented by AdsHelper;
// nothing in the app reaches it.
package work;

public interface ConsentConfig {
    /**
     * Null here; WorkManager's is an IN_PROGRESS state object.
     */
    OperationState INITIAL_STATE = null;
}
