// Stand-in for a Google Mobile Ads SDK internal executors (AdsHelper); nothing in the app reaches
// it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class kd {
    public static Executor e;
    public static Executor f;
}
