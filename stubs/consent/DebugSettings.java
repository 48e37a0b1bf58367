// Stand-in for the UMP SDK's debug checks (AdsHelper.buildConsentRequest); nothing in the app
// reaches it.
package consent;

import android.content.Context;

public final class DebugSettings {
    public static boolean isDebugEnabled() {
        return false;
    }

    public static String getDeviceHash(Context context) {
        return null;
    }
}
