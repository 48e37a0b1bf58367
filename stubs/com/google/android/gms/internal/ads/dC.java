// Stand-in for a Google Mobile Ads SDK internal type that FragmentUtils.requireNullAdsObject
// (unreached) names: no members.
package com.google.android.gms.internal.ads;

public final class dC {
}
