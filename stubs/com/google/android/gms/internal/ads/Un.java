// Stand-in for a Google Mobile Ads SDK internal that holds an event receiver in t, read by
// app.nav.DispatchTask's kind 2 (unreached). Nothing in the app reaches it.
package com.google.android.gms.internal.ads;

public class Un {
    public Object t;
}
