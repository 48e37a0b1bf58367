// Stand-in for the Google Mobile Ads SDK's activity-start helper: only the member that
// app.installer.NoOpInstallerCallbacks calls (nothing in the app reaches it).
package screen;

import android.content.Context;
import android.content.Intent;

public final class ScreenStateListener {
    public static void startActivity(Context context, Intent intent) {
    }
}
