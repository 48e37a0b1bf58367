package raldezo.intruder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class IntruderUtils {
    /** Intruder photos are taken while the app may use the camera. */
    public static boolean isIntruderEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the intruder photos screen; the intruder screens (issue 10) fill it in. */
    public static void showIntruderScreen(raldezo.anime.AppActivity activity) {
    }
}
