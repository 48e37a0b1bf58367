// Stand-in for a Google Mobile Ads SDK internal interface, implemented by AdsHelper; nothing in
// the app reaches it.
package com.google.android.gms.internal.ads;

public interface IA {
    bB a_5();
}
