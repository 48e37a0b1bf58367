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
}
