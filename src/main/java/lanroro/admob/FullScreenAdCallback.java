/*
 * An AdMob full-screen content callback that reports back when the ad is dismissed or fails to
 * show. It reports through the listener and holder kept on the load callback that created it. The
 * kind field decides how loadCallback is cast, so the two must be created as a matching pair.
 */
package lanroro.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The app's callback of a full-screen ad: once it is closed or cannot show, its manager hears that
 * the ad was used. Kind 1: an interstitial; kind 2: a rewarded ad.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final Object loadCallback;
    public final int kind;

    public FullScreenAdCallback(Object loadCallback, int kind) {
        this.loadCallback = loadCallback;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        used();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        used();
    }

    /**
     * Both outcomes report through onAdLoaded with the stored holder. Any kind other than 1 is
     * read as rewarded, and a loadCallback of another type throws ClassCastException.
     */
    private void used() {
        if (kind == 1) {
            InterstitialLoadCallback cb = (InterstitialLoadCallback) loadCallback;
            cb.listener.onAdLoaded(cb.holder);
        } else {
            RewardedLoadCallback cb = (RewardedLoadCallback) loadCallback;
            cb.listener.onAdLoaded(cb.holder);
        }
    }
}
