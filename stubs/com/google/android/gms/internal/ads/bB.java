// Stand-in for a Google Mobile Ads SDK internal class: the type AdsHelper.a_5 answers; nothing in
// the app reaches it.
package com.google.android.gms.internal.ads;

public class bB {
}
