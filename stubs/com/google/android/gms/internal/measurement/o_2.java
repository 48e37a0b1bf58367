// Stand-in for a Google Analytics for Firebase (measurement) internal value (AdsHelper.f);
// nothing in the app reaches it.
package com.google.android.gms.internal.measurement;

public class o_2 {
}
