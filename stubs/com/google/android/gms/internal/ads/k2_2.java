// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's WebvttCssParser
// (AdsHelper.h); nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public class k2_2 {
    public static Pattern c;
    public static Pattern d;
    public StringBuilder b;
    public lt a;

    public static String a(lt data, StringBuilder builder) {
        return null;
    }

    public static void b(lt data) {
    }

    public static String c(lt data, StringBuilder builder) {
        return null;
    }
}
