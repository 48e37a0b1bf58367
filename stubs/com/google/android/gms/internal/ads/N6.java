// Stand-in for a Google Mobile Ads SDK internal class, only named by AdsHelper; nothing in the
// app reaches it.
package com.google.android.gms.internal.ads;

public class N6 {
}
