package raldezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import raldezo.core.LockScreenManager;

import app.lockscreen.LockScreenView;
import app.nav.ActivityPollTask;
import app.nav.DelayedTask;
import app.nav.FocusWaitTask;

/**
 * An invisible activity that brings the app to the foreground after a wrong PIN, under the lock
 * screen's window, until the lock screen goes. For its first second it keeps the lock screen's
 * bars hidden; if the lock screen has not got the focus back within 475 ms, it steps aside.
 */
public class FGActivity extends Activity {
    /** The one running, if any. */
    public static FGActivity current;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FGActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    /** Hides the lock screen's bars again, or ends this activity when there is no lock screen. */
    public static void refresh(FGActivity activity) {
        LockScreenView lockScreen = LockScreenManager.get(activity).lockScreen;
        if (lockScreen == null) {
            activity.finish();
        } else {
            lockScreen.hideSystemUi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        post(new ActivityPollTask(this));
        post(new FocusWaitTask(this));
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private static void post(DelayedTask task) {
        task.startTime = System.currentTimeMillis();
        task.handler.post(task);
    }
}
