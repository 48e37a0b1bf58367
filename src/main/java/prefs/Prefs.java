/*
 * Static reads from the default MMKV instance, plus helpers for overlay window parameters, a
 * version-gated item count parsed from JSON, Base64 decoding and the intruder photo folder. The
 * photo helpers work together: listPhotos scans the folder that photoDirectory names, and
 * mediaPermission gives the permission needed to read it. The MMKV reads require MMKV.initialize
 * to have run first, which App.onCreate does before anything else.
 */
package prefs;

import com.tencent.mmkv.MMKV;

/**
 * The app's configuration values (share text "ahm", icon "ai", ad keys...), each with the default
 * its caller gives when nothing is stored.
 */
public final class Prefs {
    public static String getString(String key, String def) {
        // decodeString returns def when nothing is stored under key.
        return MMKV.defaultMMKV().decodeString(key, def);
    }

    /** The stored int for key, or def (the default comes first). */
    public static int getInt(int def, String key) {
        return MMKV.defaultMMKV().decodeInt(key, def);
    }

    /** Full-screen, untouchable, translucent window parameters for an overlay above other apps. */
    public static android.view.WindowManager.LayoutParams createOverlayParams(android.content.Context context) {
        // MATCH_PARENT in both directions covers the screen. NOT_FOCUSABLE and NOT_TOUCHABLE let
        // key and touch input pass to the windows below, and TRANSLUCENT allows alpha.
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission.
        return new android.view.WindowManager.LayoutParams(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.graphics.PixelFormat.TRANSLUCENT);
    }

    /**
     * How many of a list's items an app of versionCode may show. counts is a JSON object from the
     * lowest version code that shows them to a count ({"10":4,"12":6}): the entry with the highest
     * key not above versionCode gives it, none gives 0; an empty counts puts no limit.
     */
    public static int availableCount(long versionCode, String counts) {
        // TextUtils.isEmpty is also true for null, so a null string counts as unlimited too.
        if (android.text.TextUtils.isEmpty(counts)) {
            return Integer.MAX_VALUE;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(counts);
            // best starts below every possible key, so the first key that is not above versionCode
            // is taken.
            long best = Long.MIN_VALUE;
            int count = 0;
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                long version = Long.parseLong(key);
                // Example with counts {"10":4,"12":6} and versionCode 11: key 10 qualifies and
                // sets count to 4, while key 12 is above 11 and is skipped, so the result is 4.
                // With versionCode 9, neither key qualifies and the result is 0.
                if (version <= versionCode && version > best) {
                    best = version;
                    count = json.getInt(key);
                }
            }
            return count;
        } catch (org.json.JSONException | NumberFormatException e) {
            return 0;
        }
    }

    /** The text of one Base64 line (as written with NO_PADDING | NO_WRAP). */
    public static String decode(String line) {
        // Base64.decode throws IllegalArgumentException on input that is not valid Base64, and the
        // bytes are read as UTF-8.
        return new String(android.util.Base64.decode(line, android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP),
                java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The folder of intruder photos: Intruders in the shared Pictures folder. */
    public static String photoDirectory() {
        // The folder is not created here. If it is missing, listFiles in listPhotos returns null.
        return new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "Intruders").getPath();
    }

    /** The permission to read the photos folder: READ_MEDIA_IMAGES from Android 13 on. */
    public static String mediaPermission() {
        // API level 33 is Android 13, and below it the older storage permission covers images.
        return android.os.Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
    }

    /** The paths of the intruder photos, newest first. */
    public static java.util.ArrayList<String> listPhotos(android.content.Context context) {
        java.util.ArrayList<java.io.File> files = new java.util.ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, which yields an
        // empty list.
        java.io.File[] found = new java.io.File(photoDirectory()).listFiles();
        if (found != null) {
            for (java.io.File file : found) {
                // Only regular files with a lowercase .jpg ending are kept, so .JPG files and
                // subfolders are skipped.
                if (file.isFile() && file.getName().endsWith(".jpg")) {
                    files.add(file);
                }
            }
        }
        // Newer modification times come first. Equal times fall back to reverse name order, so
        // photos saved at the same moment still sort in a fixed order.
        files.sort((a, b) -> a.lastModified() != b.lastModified() ? Long.compare(b.lastModified(), a.lastModified()) : b.getName().compareTo(a.getName()));
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (java.io.File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }
}
