package raldezo.intruder;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import app.ads.util.FileChooser;
import app.intruder.IntruderFragment;
import display.DisplayUtils;
import prefs.Prefs;

public final class IntruderUtils {
    /**
     * Intruder photos are taken while the app may use the camera (and, below Android 11, write
     * the shared photo folder).
     */
    public static boolean isIntruderEnabled(Context context) {
        return DisplayUtils.hasPermissions(context, getBasePermissions());
    }

    /** The permissions capture needs. */
    public static String[] getBasePermissions() {
        return Build.VERSION.SDK_INT >= 30 ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** The permissions the intro asks for: capture's, and from Android 11 on reading the photos. */
    public static String[] getPermissions() {
        return Build.VERSION.SDK_INT >= 30 ? new String[]{Manifest.permission.CAMERA, Prefs.mediaPermission()}
                : getBasePermissions();
    }

    /** Opens the intruder photos intro, which passes on to the settings once capture is on. */
    public static void showIntruderScreen(raldezo.anime.AppActivity activity) {
        new FileChooser(activity).show(false, new IntruderFragment());
    }
}
