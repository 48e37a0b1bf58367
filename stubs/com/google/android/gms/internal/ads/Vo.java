// Stand-in for a Google Mobile Ads SDK internal class: the proxy AdsHelper.a() reads; nothing in
// the app reaches it.
package com.google.android.gms.internal.ads;

import binder.ParcelSink;

public class Vo {
    public ParcelSink c;
}
