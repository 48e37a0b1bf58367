// Stand-in for a Google Mobile Ads SDK internal copy of Guava's Charsets (AdsHelper.h); nothing
// in the app reaches it.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public final class Ju {
    public static Charset c;
}
