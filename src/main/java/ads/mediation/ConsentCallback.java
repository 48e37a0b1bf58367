package ads.mediation;

/**
 * Callback invoked when a consent flow has finished.
 */
public interface ConsentCallback {
    /**
     * Carries no result of the flow, only that it finished.
     */
    void onComplete();
}
