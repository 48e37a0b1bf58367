// Stand-in for a Google Mobile Ads SDK internal class: the constructor and field AdsHelper calls
// and reads; nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import java.util.List;

public class Qr {
    public Object u;

    public Qr(List cues) {
    }
}
