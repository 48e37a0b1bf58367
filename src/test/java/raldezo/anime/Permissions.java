/*
 * Sets the three grants through Robolectric: the overlay flag on ShadowSettings, the
 * notification-listener entry in secure settings, and the phone-state runtime permission on the
 * application's shadow.
 */
package raldezo.anime;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The three permissions the app's intro asks for, granted as a user who has walked it. */
public final class Permissions {
    public static void grantAll() {
        ShadowSettings.setCanDrawOverlays(true);
        // The value is a component name in the package/class form that Android keeps in this
        // setting. A name that does not match the app's listener would leave the listener looking
        // disabled.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                "raldezo.anime/raldezo.anime.NotificationListener");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }
}
