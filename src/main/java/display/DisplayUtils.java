/*
 * Static helpers that answer questions about the package, runtime permissions, the current theme
 * and the display, plus a factory for the unlock exit animation. Each method reads straight from
 * the Context or view passed in, and none keeps state. Several methods are thin aliases that
 * forward to resolveDimension, resolveColor, dpToPx or checkPermission, so that differently named
 * callers share one implementation. The permission helpers build on one another: checkPermission
 * first asks hasPermissions, then reads the rationale flag.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import android.os.PowerManager;

/**
 * Facts about the app and the device's display.
 */
public final class DisplayUtils {
    /** The app's version name, or "" when it cannot be read. */
    public static String appVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data. versionName itself may be null when the
            // manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Drawable appIcon(Context context) {
        // loadIcon goes through the PackageManager and falls back to the system default icon when
        // the application declares none.
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    /** dp in pixels of context's display. */
    public static float dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density. For example, 16 dp at density 2.0
        // gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** True when every one of permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // The loop stops at the first permission that is not granted. With no permissions passed,
        // the loop is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for permissions with request code 1. */
    public static void requestPermissions(Fragment fragment, String... permissions) {
        // The request code is fixed at 1, so the fragment's result callback sees 1 for every
        // request made here.
        fragment.requestPermissions(permissions, 1);
    }

    /**
     * 0 when permission is granted; -200 when it is refused but may be asked again (the system
     * would show a rationale); -1 when it is refused for good.
     */
    public static int checkPermission(Activity activity, String permission) {
        if (hasPermissions(activity, permission)) {
            return 0;
        }
        // shouldShowRequestPermissionRationale is false both when the user chose not to be asked
        // again and when the permission was never requested, so -1 covers both cases.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ? -200 : -1;
    }

    /** The colour the theme of context gives attribute attr. */
    public static int resolveColor(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // With resolveRefs true, an attribute that points at a colour resource leaves that
        // resource's id in resourceId.
        context.getTheme().resolveAttribute(attr, value, true);
        // A resource id is loaded through ContextCompat so the colour comes from resources. A
        // literal colour has resourceId 0, and its value sits in data.
        return value.resourceId != 0 ? androidx.core.content.ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** Whether the screen is on for use. */
    public static boolean isInteractive(Context context) {
        // isInteractive reports whether the device is ready for user interaction, which is more
        // than whether the display is lit.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    /** No lock is put up while the device is in use; it comes at the next screen off. */
    public static boolean shouldSkipLock(Context context) {
        return isInteractive(context);
    }

    /** The dimension, in pixels, that the theme of context gives attribute attr; 0 when none. */
    public static float resolveDimension(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // resolveAttribute returns false when the theme has no value for attr, which gives 0.
        // Otherwise getDimension converts the stored unit to pixels: for example, 8 dp at density
        // 3.0 becomes 24.0.
        return context.getTheme().resolveAttribute(attr, value, true)
                ? value.getDimension(context.getResources().getDisplayMetrics()) : 0;
    }

    /** The app's version code, or 0 when it cannot be read. */
    public static long getVersionCode(Context context) {
        try {
            // getLongVersionCode returns the full code as a long, including the major part on
            // platforms that have one.
            return androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** resolveDimension under the name the pickers use. */
    public static float getDimension(Context context, int attr) {
        return resolveDimension(context, attr);
    }

    /** resolveDimension under the name the night-mode ad config uses. */
    public static float resolveAttribute(Context context, int attr) {
        return resolveDimension(context, attr);
    }

    /**
     * The unlock animation named value ("fade", "slide" or "zoom", the keys of the animation list),
     * on view; null for any other value.
     */
    public static android.animation.ObjectAnimator createAnimator(android.view.View view, String value) {
        android.animation.ObjectAnimator animator;
        // A null value is mapped to the empty string because a switch on a null String throws. The
        // empty string falls through to default.
        switch (value == null ? "" : value) {
            case "fade":
                // Fade takes the view from fully opaque to fully transparent.
                animator = android.animation.ObjectAnimator.ofFloat(view, android.view.View.ALPHA, 1f, 0f);
                break;
            case "slide":
                // Slide moves the view upward by a distance equal to the display height in pixels.
                animator = android.animation.ObjectAnimator.ofFloat(view, android.view.View.TRANSLATION_Y, 0f,
                        -view.getResources().getDisplayMetrics().heightPixels);
                break;
            case "zoom":
                // Zoom shrinks both axes together from full size to 0 around the view's pivot,
                // which is its centre unless a pivot was set.
                animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(view,
                        android.animation.PropertyValuesHolder.ofFloat(android.view.View.SCALE_X, 1f, 0f),
                        android.animation.PropertyValuesHolder.ofFloat(android.view.View.SCALE_Y, 1f, 0f));
                break;
            default:
                // The method returns before setDuration, so callers must handle null for any name
                // other than the three above.
                return null;
        }
        // All three animators last 500 ms and are returned without being started.
        animator.setDuration(500);
        return animator;
    }

    /** dp in pixels, as dpToPx. */
    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** dp in whole pixels. */
    public static int dp2pxInt(Context context, float dp) {
        // Math.round rounds halves up. For example, 1.5 dp at density 1.0 gives 1.5 px, which
        // rounds to 2.
        return Math.round(dpToPx(context, dp));
    }

    /** The colour the theme gives attr, as resolveColor. */
    public static int themeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    /** resolveDimension under the name the gallery uses. */
    public static float getAttributeDimension(Context context, int attr) {
        return resolveDimension(context, attr);
    }

    /** A spinning circle to show while something loads; it is Animatable. */
    public static Drawable getLoadingDrawable(Context context) {
        // The spec is built from the context's theme with no attribute set, so the circle takes
        // the theme's default indicator style.
        return com.google.android.material.progressindicator.IndeterminateDrawable.createCircularDrawable(context,
                new com.google.android.material.progressindicator.CircularProgressIndicatorSpec(context, null));
    }

    /** The size of context's display in pixels. */
    public static android.graphics.Point getScreenSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height follow the current orientation, so they swap when the device rotates.
        return new android.graphics.Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** checkPermission under the name the intruder screens use. */
    public static int permissionStatus(Activity activity, String permission) {
        return checkPermission(activity, permission);
    }
}
