// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's ParsableByteArray
// (AdsHelper.h); nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public class lt {
    public byte[] a;
    public int b;
    public int c;

    public void g(int limit, byte[] data) {
    }

    public void i(int position) {
    }

    public String H(Charset charset) {
        return null;
    }

    public int n() {
        return 0;
    }

    public String a(int length, Charset charset) {
        return null;
    }
}
