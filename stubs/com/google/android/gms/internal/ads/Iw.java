// Stand-in for a Google Mobile Ads SDK internal URL-load listener, implemented by AdsHelper;
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public interface Iw {
    void o(j3_2 error);
}
