/*
 * Keeps loaded native ads in arrival order and tracks which fragment shows which ad. refresh and
 * peekAd look at the newest entry and treat state 1 specially. refresh skips a new load in that
 * case, and peekAd falls back to the entry before it. bindAd counts owners per ad and releases an
 * ad once its last owner switches to another.
 */
package ads.mediation;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import prefs.Prefs;

import singletons.AdsSingleton;

public final class NativeAdManager extends LayoutHelper implements NativeAdListener {

    public final ArrayList ads;
    public final HashMap adsByOwner;

    public NativeAdManager(Context context) {
        super(context);
        this.ads = new ArrayList<>();
        this.adsByOwner = new HashMap<>();
    }

    @Override
    public final ExpiringEntry loadAd(final String adInfo) {
        final AdProvider factory = ((AdProviderRegistry) AdsSingleton.instance.registry).get(adInfo.charAt(0));
        return factory != null ? factory.createNative((Context) host, this, adInfo) : null;
    }

    @Override
    public final String getSourceText() {
        return Prefs.getString("nc", ((Context) host).getString(2131951923));
    }

    @Override
    public final void setCurrentAd(final ExpiringEntry adView) {
        final NativeAdLayout ad = (NativeAdLayout) adView;
        // Unlike BaseAdManager, loaded ads accumulate in the list instead of replacing one
        // another; a null is ignored.
        if (ad != null) ads.add(ad);
    }

    @Override
    public final void removeAd(final ExpiringEntry adView) {
        ads.remove(adView);
        adView.release();
    }

    public final void refresh() {
        final ArrayList ads = this.ads;
        final int size = ads.size();
        final NativeAdLayout adView;
        // No load starts while the newest entry is in state 1, or has no owners and is not
        // released. An empty list, or a newest ad with refCount 1, leads to resolveIndex(0).
        if (size > 0 && ((adView = (NativeAdLayout) ads.get(size - 1)).state == 1 || adView.refCount == 0 && !adView.released)) {
            return;
        }
        resolveIndex(0);
    }

    public final void bindAd(final androidx.fragment.app.Fragment lifecycleOwner, final NativeAdLayout adView) {
        final NativeAdLayout previous = (NativeAdLayout) adsByOwner.put(lifecycleOwner, adView);
        // Rebinding the same ad leaves counts alone, since put returned that same entry.
        if (previous == adView) return;

        ++adView.refCount;
        // The previous ad loses this owner. At zero owners it leaves the list and is released,
        // e.g. refCount 1 drops to 0.
        if (previous != null && --previous.refCount == 0) {
            ads.remove(previous);
            previous.release();
        }
    }

    public final NativeAdLayout peekAd() {
        NativeAdLayout adView;
        final ArrayList ads = this.ads;
        final int size = ads.size();
        if (size == 0) return null;
        adView = (NativeAdLayout) ads.get(size - 1);

        // If the newest entry is in state 1, the one before it is returned, or null when there is
        // only one. For example, [A, B in state 1] gives A.
        return adView.state == 1 ? size >= 2 ? (NativeAdLayout) ads.get(size - 2) : null : adView;
    }
}
