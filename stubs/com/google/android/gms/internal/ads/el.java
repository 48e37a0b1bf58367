// Stand-in for a Google Mobile Ads SDK internal class (a message sink that app.fragment.util.FragmentUtils'
// unreached forwardConcat helpers call): called member only, doing nothing.
package com.google.android.gms.internal.ads;

public final class el {
    public static void n(String target, String message) {
    }
}
