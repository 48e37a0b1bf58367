// Stand-in for the UMP SDK's display-cutout helper (AdsHelper.buildConsentRequest); nothing in
// the app reaches it.
package compat;

import android.view.DisplayCutout;

public final class CutoutChecker {
    public static void verify(DisplayCutout cutout) {
    }
}
