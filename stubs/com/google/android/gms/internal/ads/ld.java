// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's Util.toLowerInvariant / Ascii
// (AdsHelper.h); nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public final class ld {
    public static String i(String value) {
        return null;
    }
}
