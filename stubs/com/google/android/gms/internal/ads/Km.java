// Stand-in for a Google Mobile Ads SDK internal class: the members AdsHelper.a_7 reads and calls;
// nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class Km {
    public boolean s;
    public Object r;
    public Object x;
    public rb z;

    public void d() {
    }
}
