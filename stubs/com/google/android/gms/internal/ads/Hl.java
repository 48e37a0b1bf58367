// Stand-in for a Google Mobile Ads SDK internal class: only the constructor AdsHelper(14) calls;
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class Hl {
    public Hl(int kind) {
    }
}
