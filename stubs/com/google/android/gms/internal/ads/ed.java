// Stand-in for a Google Mobile Ads SDK internal logger (AdsHelper); nothing in the app reaches
// it.
package com.google.android.gms.internal.ads;

public final class ed {
    public static void b(String message) {
    }

    public static void e(String message, Throwable throwable) {
    }

    public static void g(String message) {
    }
}
