// Stand-in for a Google Mobile Ads SDK internal mediation adapter holder: the field
// AdsHelper.onMediationLoadFailed reads; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class ia {
    public Object r;
}
