// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's WebvttCssStyle (AdsHelper.h);
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class l2_2 {
    public String a;
    public String b;
    public Set c;
    public String d;
    public String e;
    public int f;
    public boolean g;
    public int h;
    public boolean i;
    public int j;
    public int k;
    public int l;
    public int m;
    public float n;
    public int o;
    public boolean p;
}
