// Stand-in for a Google Mobile Ads SDK internal encoded-size helper (FragmentUtils.sumAdsSize3, unreached):
// called member only, answering 0.
package com.google.android.gms.internal.ads;

public final class JB {
    public static int d0(int tag) {
        return 0;
    }
}
