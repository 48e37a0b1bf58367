// Stand-in for a Google Mobile Ads SDK internal settable future: the failure call
// AdsHelper.onConnectionFailed makes; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class md {
    public void c(Throwable throwable) {
    }
}
