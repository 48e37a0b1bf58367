// Stand-in for a Google Mobile Ads SDK internal copy of Guava's Futures (AdsHelper.a_7); nothing
// in the app reaches it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeUnit;
import futures.PendingResult;

public final class Lu {
    public static PendingResult q0(Object future, long time, TimeUnit unit, Object executor) {
        return null;
    }
}
