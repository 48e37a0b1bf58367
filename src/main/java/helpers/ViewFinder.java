/*
 * Static lock-screen helpers: two lookups whose bodies return null whatever they are given, a
 * reflective call that closes the notification shade, and a filter on font file names.
 */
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
        // The method is looked up by name, with no arguments, on the object's runtime class, so
        // any object with a public collapsePanels works. A lookup or invocation failure propagates
        // to the caller.
        statusBarManager.getClass().getMethod("collapsePanels").invoke(statusBarManager);
    }

    /**
     * Whether a font file is left out of the font lists: emoji, symbol and fallback fonts, and
     * the Noto fonts made for one script (e.g. NotoSansArabic), which cannot show the clock's text.
     */
    public static boolean isIgnored(String fontFile) {
        // The name is cut at the first dash or dot. NotoSansArabic-Regular.ttf becomes
        // NotoSansArabic, which starts with Noto and is neither NotoSans nor NotoSerif, so it is
        // ignored. NotoSans-Bold.ttf becomes NotoSans and is kept.
        String name = fontFile.split("[-.]")[0];
        return name.contains("Emoji") || name.contains("Symbol") || name.contains("Fallback")
                || (name.startsWith("Noto") && !name.equals("NotoSans") && !name.equals("NotoSerif"));
    }
}
