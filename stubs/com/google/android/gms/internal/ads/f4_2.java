// Stand-in for a Google Mobile Ads SDK internal task: only its constructor (AdsHelper.i, y);
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class f4_2 implements Runnable {
    public f4_2(int kind, Object value) {
    }

    @Override
    public void run() {
    }
}
