// Stand-in for a Google Mobile Ads SDK internal copy of Dagger's SetFactory
// (AdsHelper.createRequestInfo); nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import java.util.List;

public class ZD {
    public ZD(List first, List second) {
    }
}
