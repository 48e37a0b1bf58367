// Stand-in for a Google Mobile Ads SDK internal callback interface, implemented by AdsHelper;
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public interface Sw {
    void i(Object result);

    void y(Throwable throwable);
}
