/*
 * Click listener whose behavior is fixed by its action code. Code 0 opens the system app-details
 * screen for this app's package, 1 opens the app's Play Store page through FileUtils with an error
 * message on failure, and 2 shows the lock screen via LockScreenManager with false. Any other code
 * does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.util.FileUtils;

import raldezo.core.LockScreenManager;

public final class ClickHandler implements View.OnClickListener {

    public final int action;

    public ClickHandler(int action) {
        this.action = action;
    }

    private void ignoreView(View view) {
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Context context = v.getContext();
                // The context comes from the clicked view, so the screen starts from wherever that
                // view lives.
                context.startActivity(new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + context.getPackageName())));
                break;
            }
            case 1: {
                Context context = v.getContext();
                String packageName = context.getPackageName();
                String url = FileUtils.playStoreUrl(packageName);
                FileUtils.openUrl(context, url, "Failed to open Google Play.");
                break;
            }
            case 2: {
                Context context = v.getContext();
                LockScreenManager.get(context).show(false);
                break;
            }
        }
    }

}
