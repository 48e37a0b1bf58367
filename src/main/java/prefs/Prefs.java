package prefs;

import com.tencent.mmkv.MMKV;

/**
 * The app's configuration values (share text "ahm", icon "ai", ad keys...), each with the default
 * its caller gives when nothing is stored.
 */
public final class Prefs {
    public static String getString(String key, String def) {
        return MMKV.defaultMMKV().decodeString(key, def);
    }

    /** The stored int for key, or def (the default comes first). */
    public static int getInt(int def, String key) {
        return MMKV.defaultMMKV().b(def, key);
    }

    /** Full-screen, untouchable, translucent window parameters for an overlay above other apps. */
    public static android.view.WindowManager.LayoutParams createOverlayParams(android.content.Context context) {
        return new android.view.WindowManager.LayoutParams(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.graphics.PixelFormat.TRANSLUCENT);
    }
}
