// Stand-in for a Google Analytics for Firebase (measurement) internal enum whose constant's name
// FragmentUtils.checkedGet (unreached) passes on: no constants.
package com.google.android.gms.internal.measurement;

public enum w_2 {
}
