// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's ParserException
// (AdsHelper.h); nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class vc extends Exception {
    public static vc a(Throwable cause, String message) {
        return null;
    }
}
