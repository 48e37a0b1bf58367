// Stand-in for a Google Mobile Ads SDK internal task: only its constructor (AdsHelper.a_7);
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class nm implements Runnable {
    public nm(int kind, Object value) {
    }

    @Override
    public void run() {
    }
}
