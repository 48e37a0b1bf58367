// Stand-in for a Google Analytics for Firebase (measurement) internal encoded-size helper
// (FragmentUtils.sumMeasurementSize3/4, unreached): called member only, answering 0.
package com.google.android.gms.internal.measurement;

public final class M1_2 {
    public static int e0(int tag) {
        return 0;
    }
}
