// Stand-in for the Google Mobile Ads SDK's ad-overlay launcher: only the members that
// app.installer (InstallerDefaults, NoOpInstallerCallbacks) use; nothing in the app reaches them.
package adoverlay;

import android.content.Context;

import adlaunch.LaunchIntentInfo;
import adlaunch.LaunchListener;

public class OverlayLauncher {
    public static void launch(Context context, LaunchIntentInfo info, Object overlay, LaunchListener listener) {
    }
}
