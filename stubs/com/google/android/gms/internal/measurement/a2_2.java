// Stand-in for a Google Analytics for Firebase (measurement) internal type that
// FragmentUtils.requireNullMeasurementObject (unreached) names: no members.
package com.google.android.gms.internal.measurement;

public final class a2_2 {
}
