// Stand-in for a Google Mobile Ads SDK internal logger (AdsHelper's copies; ads.mediation.NativeAdLayout
// on a RemoteException): called members only, doing nothing.
package com.google.android.gms.internal.ads;

public final class ed {
    public static void b(String message) {
    }

    public static void e(String message, Throwable throwable) {
    }

    public static void g(String message) {
    }
}
