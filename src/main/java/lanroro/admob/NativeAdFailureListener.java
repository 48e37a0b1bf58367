/*
 * An AdMob listener for one native ad load that, on failure, asks its NativeAdListener to remove
 * the holder.
 */
package lanroro.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.mediation.ExpiringEntry;
import ads.mediation.NativeAdListener;

/**
 * The app's listener of a native ad load (kind 2): a failed load takes its holder out of the pool,
 * so the next refresh loads again.
 */
public final class NativeAdFailureListener extends AdListener {
    public final Object holder;
    public final int kind;
    public final Object listener;

    public NativeAdFailureListener(Object holder, int kind, Object listener) {
        this.holder = holder;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A holder whose state is -1 is left in place, and any other state is removed. The holder
        // must be an ExpiringEntry and the listener a NativeAdListener, or the casts throw.
        if (((ExpiringEntry) holder).state != -1) {
            ((NativeAdListener) listener).removeAd((ExpiringEntry) holder);
        }
    }
}
