/* Stand-in for the Google Mobile Ads SDK's AdListener (the load-failure event only). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
