package app.ads.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.Arrays;

import display.DisplayUtils;
import java.io.Closeable;
import java.io.File;
import raldezo.anime.Settings;

/**
 * Small helpers for links, messages and the device's description.
 */
public final class FileUtils {
    public static String playStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /** Opens url in the app that views it, or shows failMessage when there is none. */
    public static void openUrl(Context context, String url, String failMessage) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showToast(context, failMessage);
        }
    }

    /** The device and app, for a feedback mail. */
    public static Iterable<String> deviceInfo(Context context) {
        return Arrays.asList(Build.MANUFACTURER + " " + Build.MODEL, "Android " + Build.VERSION.RELEASE,
                "API " + Build.VERSION.SDK_INT, "App " + DisplayUtils.appVersion(context));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The whole of in as UTF-8 text; in is closed. */
    public static String readString(java.io.InputStream in) throws java.io.IOException {
        try (java.io.InputStream input = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Writes bytes to file, after what it holds when append is set. */
    public static void writeBytes(byte[] bytes, java.io.File file, boolean append) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file, append)) {
            out.write(bytes);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // nothing to do
        }
    }

    /** The chosen lock sound ("rl"), else the system's lock sound file if there is one, else "". */
    public static String defaultLockSound(Context context) {
        return Settings.getString("rl", systemSound("Lock.ogg"));
    }

    /** The chosen unlock sound ("ru"), else the system's unlock sound file if there is one, else "". */
    public static String defaultUnlockSound(Context context) {
        return Settings.getString("ru", systemSound("Unlock.ogg"));
    }

    private static String systemSound(String name) {
        for (String dir : new String[]{"/system/media/audio/ui/", "/product/media/audio/ui/"}) {
            if (new File(dir + name).exists()) {
                return dir + name;
            }
        }
        return "";
    }

    /** Logs an app event: its key-value pairs kv, as "key=value" text. */
    public static void logEvent(raldezo.anime.AppActivity activity, Object[] kv) {
        StringBuilder event = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            event.append(event.length() == 0 ? "" : " ").append(kv[i]).append('=').append(kv[i + 1]);
        }
        android.util.Log.i("event", event.toString());
    }

    public static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /** readString under the name the animation list uses. */
    public static String readStream(java.io.InputStream in) throws java.io.IOException {
        return readString(in);
    }

    /** Shows text to the user over activity; nothing when text is null (a toast needs a text). */
    public static void showMessage(android.app.Activity activity, String text) {
        if (text != null) {
            showToast(activity, text);
        }
    }

    /** As writeBytes. */
    public static void writeToFile(byte[] bytes, java.io.File file, boolean append) throws java.io.IOException {
        writeBytes(bytes, file, append);
    }

    /** writeBytes under the name the gallery uses. */
    public static void write(byte[] bytes, java.io.File file, boolean append) throws java.io.IOException {
        writeBytes(bytes, file, append);
    }

    /** Hides the system bars over fragment's activity while immersive, shows them again after. */
    public static void setImmersive(androidx.fragment.app.Fragment fragment, boolean immersive) {
        android.view.Window window = fragment.requireActivity().getWindow();
        androidx.core.view.WindowInsetsControllerCompat controller =
                androidx.core.view.WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (immersive) {
            controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * While a full-screen fragment (the clock editor's preview) is active its activity's window
     * hides the system bars, which a swipe shows for a moment; they come back when it is not.
     */
    public static void setFragmentActive(androidx.fragment.app.Fragment fragment, boolean active) {
        setImmersive(fragment, active);
    }

    /** Tells the user of an error, e.g. input that could not be read. */
    public static void showError(Context context, String message) {
        showToast(context, message);
    }
}
