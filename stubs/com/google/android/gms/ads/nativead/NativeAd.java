/* Stand-in for the Google Mobile Ads SDK's NativeAd: a blank ad (its texts and icon are read through Oa). */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
