// Stand-in for a Google Mobile Ads SDK internal flag list: the flag AdsHelper.a_7 reads; nothing
// in the app reaches it.
package com.google.android.gms.internal.ads;

public final class Q6 {
    public static N6 Z9;
}
