// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's Util (SDK_INT) (AdsHelper.h);
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public final class Xu {
    public static int a;
}
