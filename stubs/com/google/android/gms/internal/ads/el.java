// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's Log (AdsHelper.h); nothing in
// the app reaches it.
package com.google.android.gms.internal.ads;

public final class el {
    public static void n(String tag, String message) {
    }
}
