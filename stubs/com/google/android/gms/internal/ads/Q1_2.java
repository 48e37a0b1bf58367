// Stand-in for a Google Mobile Ads SDK internal interface, implemented by AdsHelper; nothing in
// the app reaches it.
package com.google.android.gms.internal.ads;

import futures.PendingResult;

public interface Q1_2 {
    PendingResult a_7();
}
