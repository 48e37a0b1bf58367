package helpers;

import android.content.Context;

import org.json.JSONException;

/**
 * Helpers of the lock screen. loadJson/readValue: where a value that holds the intruder capture
 * back is read from. Its source does not show in the code that calls it; until one is known there
 * is none, and capture is not held back.
 */
public final class ViewFinder {
    public static Object loadJson(Context context) {
        return null;
    }

    public static String readValue(Object json) throws JSONException {
        return null;
    }

    /** Closes the notification shade through the status bar service's collapsePanels. */
    public static void collapseStatusBar(Object statusBarManager) throws Throwable {
        statusBarManager.getClass().getMethod("collapsePanels").invoke(statusBarManager);
    }
}
