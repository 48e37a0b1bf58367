/*
 * Callback contract for ad readiness plus open, close and error events.
 */
package ads.mediation;

public interface AdCallback {
    boolean isReady();

    void onAdClosed();

    void onAdOpened(String str);

    void onAdError(String str);
}
