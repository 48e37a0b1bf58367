// Stand-in for the Google Mobile Ads SDK's internal logger that ads.mediation.NativeAdLayout calls
// on a RemoteException: the called member only, doing nothing.
package com.google.android.gms.internal.ads;

public final class ed {
    public static void e(String message, Throwable error) {
    }
}
