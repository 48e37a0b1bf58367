// Stand-in for a Google Mobile Ads SDK internal class: only the static field that
// app.parcel.AppEventParcel reads.
package com.google.android.gms.internal.ads;

public final class e5_2 {
    public static int s;
}
