/*
 * Polls whether the lock screen view's window has focus while the display is interactive. If focus
 * is still missing about 475 ms after startTime, it reports the loss through WindowHelper and
 * clears pending. When a lock screen view exists, each finishing run removes this task's queued
 * posts.
 */
package app.nav;

import raldezo.core.LockScreenManager;

import compat.WindowHelper;
import display.DisplayUtils;
import app.lockscreen.LockScreenView;
import raldezo.app.FGActivity;

public final class FocusWaitTask extends DelayedTask {
    public final FGActivity activity;
    public boolean pending = true;

    public FocusWaitTask(FGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FGActivity activity = this.activity;
        // With no lock screen view the run returns without reposting, so polling stops here.
        if(LockScreenManager.get(activity).lockScreen != null) {
            if(DisplayUtils.isInteractive(activity) && !LockScreenManager.get(activity).lockScreen.getRootView().hasWindowFocus()) {
                // Keep polling for window focus for a short while before giving up.
                if(System.currentTimeMillis() - this.startTime < 475) {
                    this.handler.postDelayed(this, 100);
                    return;
                }
                WindowHelper.onFocusLost(activity);
                // pending becomes false only on this timeout path. It stays true when focus
                // arrives or the display is not interactive.
                pending = false;
            }
            this.cancelCallbacks();
        }
    }
}
