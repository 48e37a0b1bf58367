// Stand-in for a Google Mobile Ads SDK internal parcel writer (AdsHelper.a()); nothing in the app
// reaches it.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class U4_2 {
    public static void e(Parcel parcel, X6 value) {
    }
}
