// Stand-in for a Google Mobile Ads SDK internal type, the owner that ads.mediation.CacheTimestamp's
// unreached four-argument constructor takes: no members.
package com.google.android.gms.internal.ads;

public final class m2_2 {
}
