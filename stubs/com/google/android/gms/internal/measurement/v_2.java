// Stand-in for a Google Analytics for Firebase (measurement) internal interface, implemented by
// AdsHelper; nothing in the app reaches it.
package com.google.android.gms.internal.measurement;

public interface v_2 {
    Object f(o_2 value);
}
