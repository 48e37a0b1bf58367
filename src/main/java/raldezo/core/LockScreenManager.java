package raldezo.core;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Constructor;

import app.lockscreen.LockScreenView;
import app.lockscreen.UnlockAnimatorListener;
import app.ui2.InsetsOverlayListener;
import app.ui2.StatusBarOverlay;
import app.ui2.WindowFocusHomeLauncher;
import app.ui2.LockWindowGuard;
import raldezo.app.FGActivity;
import raldezo.anime.R;

/**
 * The app's lock-screen window manager: one for the application. It puts the lock screen
 * (q.r.LockScreen) in a window over everything, and takes it away on unlock or for a call.
 */
public final class LockScreenManager {
    private static LockScreenManager instance;

    /** Wrong PINs since the last unlock. */
    public int wrongPins;

    /** The application's Context. */
    public Context application;

    /** The LockScreenView showing, or null. */
    public LockScreenView lockScreen;

    /** The guards on the lock screen's window while it shows. */
    private LockWindowGuard[] guards;

    public static LockScreenManager get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new LockScreenManager();
            instance.application = application;
        }
        return instance;
    }

    /**
     * Shows the lock screen unless it is showing, or the app may not draw over other apps yet;
     * silent leaves out the lock sound.
     */
    public void show(boolean silent) {
        Context context = application;
        if (lockScreen != null || Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            return;
        }
        ViewGroup root = (ViewGroup) LayoutInflater.from(new ContextThemeWrapper(context, R.style.LockTheme))
                .inflate(R.layout.lock_screen, null);
        try {
            // q.r.LockScreen is package-private: it is made by reflection.
            Constructor<?> constructor = Class.forName("q.r.LockScreen").getDeclaredConstructor(ViewGroup.class, boolean.class);
            constructor.setAccessible(true);
            lockScreen = (LockScreenView) constructor.newInstance(root, silent);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.OPAQUE);
        windowManager(context).addView(root, params);
        // Guards: the shade and recents are closed again while the lock has no focus, and a
        // window over the status bar takes its touches.
        StatusBarOverlay overlay = new StatusBarOverlay();
        guards = new LockWindowGuard[]{new WindowFocusHomeLauncher(root), overlay};
        root.setOnApplyWindowInsetsListener(new InsetsOverlayListener(overlay, root));
        root.requestApplyInsets();
    }

    /**
     * Takes the lock screen away: for reason 2 (the user unlocked) through the chosen unlock animation,
     * which unlocks at its end; for any other (1: a call) at once and silently.
     */
    public static void hide(Context context, int reason) {
        LockScreenManager state = get(context);
        LockScreenView lockScreen = state.lockScreen;
        if (lockScreen == null) {
            return;
        }
        if (reason == 2) {
            // The unlock animation chosen in the settings ("ua"), else the default fade and zoom.
            ObjectAnimator animator = display.DisplayUtils.createAnimator(lockScreen.getRootView(),
                    raldezo.anime.Settings.getString("ua", ""));
            if (animator == null) {
                animator = ObjectAnimator.ofPropertyValuesHolder(lockScreen.getRootView(),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f));
                animator.setDuration(300);
            }
            animator.addListener(new UnlockAnimatorListener(state));
            animator.start();
        } else {
            state.unlock(true);
        }
    }

    /** Removes the lock screen's window and recycles it; silent leaves out the unlock sound. */
    public void unlock(boolean silent) {
        LockScreenView lockScreen = this.lockScreen;
        if (lockScreen == null) {
            return;
        }
        this.lockScreen = null;
        for (LockWindowGuard guard : guards) {
            guard.detach(lockScreen.getRootView());
        }
        lockScreen.recycle(silent);
        windowManager(application).removeView(lockScreen.getRootView());
        if (FGActivity.current != null) {
            FGActivity.current.finish();
        }
        if (!silent) {
            wrongPins = 0;
        }
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
