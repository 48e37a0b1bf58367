// Stand-in for a Google Mobile Ads SDK internal ad configuration: the fields AdsHelper.a_5 reads;
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class je {
    public Context r;
    public String E;
    public int F;
}
