/* Stand-in for the Google Mobile Ads SDK's NativeAdView: a FrameLayout. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    /**
     * Registers nothing, while the Google Mobile Ads SDK tracks clicks and impressions for the ad
     * set here.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
