/*
 * Runs the same single-ad cycle as InterstitialAd2, but writes each load time into the
 * interstitial limiter as well. After a show it moves to the next source. If that leaves no
 * current ad, it shows a toast and dismisses the waiting dialog.
 */
package ads.mediation;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.ads.util.FileUtils;

import prefs.Prefs;

import singletons.AdsSingleton;

/**
 * Loads rewarded ads and dismisses the waiting dialog when no further ad is available.
 */
public final class RewardedAdController extends BaseAdManager implements RewardedAd {

    public String placement;
    /**
     * A weak reference, so the dialog can be collected; get() then returns null and nothing is
     * dismissed.
     */
    public WeakReference dialogRef;

    public RewardedAdController(final Context context) {
        super(context);
    }

    @Override
    public final void onAdLoaded(final InterstitialAd adView) {
        destroyAd(adView);

        final CacheTimestamp limiter = ((InterstitialAd2) AdsSingleton.instance.interstitial).limiter;
        // Only the last-load time is updated, not the count. A rewarded load therefore pushes back
        // the interstitial count reset without adding to its threshold.
        limiter.expiryTime = System.currentTimeMillis();//sync with interstitial
    }

    @Override
    public final void onAdShown(final InterstitialAd adView) {
        destroyAd(adView);
        resolveIndex(lastPosition + 1);

        // Null here means resolveIndex left no current ad after the shown one was dropped.
        if (currentAd == null) {
            final androidx.fragment.app.DialogFragment fragment = dialogRef != null ? (androidx.fragment.app.DialogFragment) dialogRef.get() : null;

            // dismiss the dialog only while it is in an active lifecycle state
            if (fragment != null && fragment.isResumed()) {
                final Context context = (Context) host;
                FileUtils.showToast(context, context.getString(2131951963));
                fragment.dismiss();
            }
        }
    }

    @Override
    public final ExpiringEntry loadAd(final String adInfo) {
        final AdProvider factory = ((AdProviderRegistry) AdsSingleton.instance.registry).get(adInfo.charAt(0));
        return factory != null ? factory.createRewarded((Context) host, this, adInfo) : null;
    }

    @Override
    public final String getSourceText() {
        return Prefs.getString("rc", ((Context) host).getString(2131951965));
    }
}
