// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's WebvttCueParser
// (AdsHelper.h); nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class t2_2 {
    public static Pattern a;

    public static n2_2 c(String id, Matcher matcher, lt data, List styles) {
        return null;
    }
}
