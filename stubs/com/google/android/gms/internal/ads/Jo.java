// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's ColorParser (AdsHelper.h);
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public final class Jo {
    public static int a(String value, boolean alpha) {
        return 0;
    }
}
