package ads.mediation;

import android.content.Context;

public abstract class BaseAdManager extends LayoutHelper {

    public ExpiringEntry currentAd;

    public BaseAdManager(Context context) {
        super(context);
    }

    @Override
    public final void setCurrentAd(final ExpiringEntry adView) {
        this.currentAd = adView;
    }

    /**
     * Always acts on currentAd, which must be non-null when called.
     */
    public final void destroyAd(final ExpiringEntry adView) {
        currentAd.release();
        currentAd = null;
    }

    /**
     * Ensure there is at least one ad to work with, then return it. If the current ad is ready but expired, destroy
     * it.
     *
     * @return The current ad if it is ready and not expired, otherwise null.
     */
    public final ExpiringEntry getAvailableAd() {
        // Triggers a load when empty, but the new ad is returned only if it is already ready and
        // unexpired.
        ensureAd();
        return currentAd != null && currentAd.isReady() && !currentAd.isExpired() ? currentAd : null;
    }

    public final void ensureAd() {
        final ExpiringEntry adView;
        if ((adView = currentAd) != null) {
            // Expiry is checked only for ready ads. An ad still loading is kept.
            if (adView.isReady()) {
                if (currentAd.isExpired())
                    destroyAd(currentAd);
            }
        }

        if (currentAd == null) {
            resolveIndex(0);
        }
    }

}
