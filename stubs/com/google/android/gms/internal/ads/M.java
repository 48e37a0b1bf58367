// Stand-in for a Google Mobile Ads SDK internal class: the output helper AdsHelper.h calls;
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import subtitles.OutputConsumer;

public final class M {
    public static void m(Qr cues, OutputConsumer output) {
    }
}
