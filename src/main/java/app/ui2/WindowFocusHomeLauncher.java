/*
 * While the lock is active, reacts to the view's window losing focus. A focus loss schedules run
 * after 100 ms. On API 31 and up each run launches the home screen; below that it collapses the
 * status bar and, at most once every 3 seconds, broadcasts a close-system-dialogs intent. Each run
 * reschedules itself every 100 ms until DisplayUtils reports the lock inactive, and regaining
 * focus or detach cancels pending runs.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.ads.util.FileUtils;

import helpers.ViewFinder;

import screen.DisplayUtils;

public final class WindowFocusHomeLauncher extends LockWindowGuard implements ViewTreeObserver.OnWindowFocusChangeListener, Runnable {
    public final Context context;
    /**
     * Created with no looper argument, so it binds to the constructing thread's looper, which must
     * exist; every run is posted there.
     */
    public final Handler handler = new Handler();
    /**
     * Time of the last focus loss or of the last broadcast; used to throttle the broadcast.
     */
    public long lastFocusLostMillis;

    public WindowFocusHomeLauncher(ViewGroup viewGroup) {
        viewGroup.getViewTreeObserver().addOnWindowFocusChangeListener(this);
        this.context = viewGroup.getContext();
    }

    @Override // LockWindowGuard
    public final void detach(ViewGroup viewGroup) {
        viewGroup.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        this.handler.removeCallbacks(this);
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean z) {
        Handler handler = this.handler;
        // Removing first keeps at most one run pending; gaining focus only cancels it.
        handler.removeCallbacks(this);
        if (!z) {
            handler.postDelayed(this, 100L);
            this.lastFocusLostMillis = System.currentTimeMillis();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an activity.
                context.startActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addFlags(268435456));
            } catch (Exception e) {
                FileUtils.logError(e);
            }
        } else {
            try {
                // Any Throwable from collapsing is ignored, so the broadcast check and the
                // rescheduling still run.
                ViewFinder.collapseStatusBar(context.getSystemService("statusbar"));
            } catch (Throwable unused) {
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Example: focus lost at time t, first run at t + 100 is under 3000 ms, so no
            // broadcast; runs repeat every 100 ms until more than 3000 ms have passed, then it
            // broadcasts and restarts the timer.
            if (currentTimeMillis - this.lastFocusLostMillis > 3000) {
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                this.lastFocusLostMillis = currentTimeMillis;
            }
        }
        // Keep repeating while the lock is still active
        Handler handler = this.handler;
        if (DisplayUtils.isLockActive(context)) {
            handler.postDelayed(this, 100L);
        } else {
            handler.removeCallbacks(this);
        }
    }
}
