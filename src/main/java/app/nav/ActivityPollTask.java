/*
 * Refreshes an FGActivity while the display is interactive. It reposts itself on the inherited
 * Handler until about a second has passed since startTime, then drops any queued posts.
 */
package app.nav;

import java.util.ArrayList;

import display.DisplayUtils;
import raldezo.app.FGActivity;

public final class ActivityPollTask extends DelayedTask {
    public final FGActivity activity;
    public final ArrayList items = new ArrayList();

    public ActivityPollTask(FGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FGActivity activity = this.activity;
        if(DisplayUtils.isInteractive(activity)) {
            FGActivity.refresh(activity);
            // Repeat every 100 ms for up to one second.
            if(System.currentTimeMillis() - startTime < 1000) {
                super.handler.postDelayed(this, 100);
                return;
            }
        }
        // Reached when the display is not interactive or the one-second window has passed.
        // Removing queued posts ends the polling.
        cancelCallbacks();
    }
}
