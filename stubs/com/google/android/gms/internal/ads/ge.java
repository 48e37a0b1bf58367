// Stand-in for a Google Mobile Ads SDK internal class: only the constructor AdsHelper.a_5 calls;
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ge extends bB {
    public ge(Context context, bB loader, String name, int type, je config, n4_2 callback) {
    }
}
