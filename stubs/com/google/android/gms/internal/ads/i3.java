// Stand-in for a Google Mobile Ads SDK internal task interface, implemented by AdsHelper; nothing
// in the app reaches it.
package com.google.android.gms.internal.ads;

public interface i3 {
    void a();
}
