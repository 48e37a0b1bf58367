/*
 * A static hook that finishes the activity it is given when focus is lost.
 */
package compat;

import raldezo.app.FGActivity;

public final class WindowHelper {
    /** The lock screen did not get the focus back: the activity holding it goes. */
    public static void onFocusLost(FGActivity activity) {
        activity.finish();
    }
}
