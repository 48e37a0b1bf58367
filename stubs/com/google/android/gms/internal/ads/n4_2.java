// Stand-in for a Google Mobile Ads SDK internal callback: only its constructor (AdsHelper.a_5);
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class n4_2 {
    public n4_2(int kind, Object value) {
    }
}
