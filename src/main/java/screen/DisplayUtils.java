/*
 * Tells whether LockScreenManager, looked up from the context, currently holds a lock screen.
 */
package screen;

import android.content.Context;

import raldezo.core.LockScreenManager;

public final class DisplayUtils {
    /** Whether the lock screen is showing. */
    public static boolean isLockActive(Context context) {
        return LockScreenManager.get(context).lockScreen != null;
    }
}
