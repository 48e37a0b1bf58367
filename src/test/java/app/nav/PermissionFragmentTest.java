/*
 * Walks PermissionFragment's screens: an intro at index 0, then overlay (1), notification listener
 * (2) and phone state (3). Each ask screen stays until its grant is present. Every test starts
 * with no listener enabled and a fresh activity. `tap()` presses the screen's button and idles,
 * and `current()` reads whatever fragment fills the container. Grants are made between taps
 * through Robolectric's settings and permission shadows. The static checks `isPermissionGranted`
 * and `findMissingPermission` are also called directly.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.util.FileChooser;
import raldezo.anime.AppActivity;
import widget.RemoteImageView;

@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentTest {
    /**
     * The app's listener as it appears in the secure setting; putting this string there enables
     * it.
     */
    private static final String LISTENER = "raldezo.anime/raldezo.anime.NotificationListener";
    private AppActivity activity;

    @Before
    public void start() {
        // NotificationManagerCompat keeps its last parse while the setting is unset
        setListeners("");
        // Android creates the manifest's providers at start; Robolectric on first use
        Robolectric.setupContentProvider(PicassoProvider.class, "raldezo.anime.com.squareup.picasso");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void setListeners(String value) {
        // Notification listener access is read from this secure setting as a colon-separated list
        // of components.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", value);
    }

    // as PinFragment does after a new PIN
    private Fragment open(int index) {
        new FileChooser(activity).show(true, PermissionFragment.newInstance(index));
        // Idling commits the transaction before `current()` reads the container.
        ShadowLooper.idleMainLooper();
        return current();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(2131362074);
    }

    private String text(int id) {
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    private void tap() {
        current().getView().findViewById(2131361905).performClick();
        // Idles 500 ms so any delayed step queued by the tap has run before the next check.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private void assertScreen(int index, String title, int icon) {
        // Each ask screen shows its index, a title, a Grant button and an icon, which is compared
        // by the resource it was created from.
        assertEquals(index, ((PermissionFragment) current()).actionIndex);
        assertEquals(title, text(2131362362));
        assertEquals("Grant", text(2131361905));
        ImageView iv = current().getView().findViewById(2131362104);
        assertEquals(icon, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void introFromTheStartThenEachMissingAskUntilBackInTheApp() {
        // No permission is granted in this test, so the activity opens on the intro at index 0.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((PermissionFragment) current()).actionIndex);
        assertEquals("Anime Lock Screen", text(2131362362));
        assertEquals("A lock screen whose PIN can follow the time.", text(2131362363));
        assertEquals("Get started", text(2131361905));

        tap();
        // From the intro, a tap moves to the first missing permission, the overlay.
        assertScreen(1, "Draw over other apps", 2131231066);
        tap();
        // While the overlay is still missing, Grant starts the system overlay settings for this
        // package and the screen stays.
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:raldezo.anime", overlay.getDataString());
        assertTrue(current() instanceof PermissionFragment);

        ShadowSettings.setCanDrawOverlays(true);
        // taps while the screen is leaving do nothing
        current().getView().findViewById(2131361905).performClick();
        // After the ignored click, this tap moves on to notification access now that overlays are
        // allowed.
        tap();
        assertScreen(2, "Notification access", 2131231065);
        tap();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        setListeners(LISTENER);
        tap();
        assertScreen(3, "Phone state", 2131230983);
        // Phone state is a runtime permission, so Grant requests it rather than opening settings.
        tap();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With all three granted, the tap shows the main screen and leaves no back stack entry.
        tap();
        assertTrue(current() instanceof NavDrawerFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backLeavesTheApp() {
        open(2);
        activity.onBackPressed();
        // Back moves the task to the background and keeps the permission screen in place.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(current() instanceof PermissionFragment);
    }

    @Test
    public void introIconFromTheStoredSetting() {
        // A stored image URI under `ai` makes the intro icon a RemoteImageView.
        MMKV.defaultMMKV().encode("ai", "file:///icon.png");
        open(0);
        ImageView icon = current().getView().findViewById(2131362104);
        assertTrue(icon instanceof RemoteImageView);
        // The width is 128 dp in px: 128 times the display density, rounded.
        assertEquals(Math.round(128 * activity.getResources().getDisplayMetrics().density), icon.getLayoutParams().width);
        // the app icon stands in until the image arrives
        assertTrue(icon.getDrawable() != null);
    }

    @Test
    public void notificationAccessIsTheAppsOwnListener() {
        // The app declares exactly one listener service in its package, guarded by the bind
        // permission.
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage("raldezo.anime");
        List<ResolveInfo> found = activity.getPackageManager().queryIntentServices(bind, 0);
        assertEquals(1, found.size());
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, found.get(0).serviceInfo.permission);

        assertFalse(PermissionFragment.isPermissionGranted(activity, 2));
        // Index 2 counts as granted as soon as the listener appears anywhere in the list, here as
        // its second entry.
        setListeners("other.app/other.app.Listener:" + LISTENER);
        assertTrue(PermissionFragment.isPermissionGranted(activity, 2));
    }

    @Test
    public void missingNextIsTheFirstOfOverlayListenerPhoneOtherThanTheCurrent() {
        // Returns the first missing permission among 1, 2 and 3, skipping the index passed in, and
        // 0 when none is missing. With nothing granted, index 0 gives 1, and index 1 skips the
        // overlay to give 2.
        assertEquals(1, PermissionFragment.findMissingPermission(activity, 0));
        assertEquals(2, PermissionFragment.findMissingPermission(activity, 1));
        ShadowSettings.setCanDrawOverlays(true);
        setListeners(LISTENER);
        assertEquals(3, PermissionFragment.findMissingPermission(activity, 0));
        // With only phone state missing, 0 gives 3, but 3 gives 0 because the current index is
        // skipped.
        assertEquals(0, PermissionFragment.findMissingPermission(activity, 3));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(0, PermissionFragment.findMissingPermission(activity, 0));
    }
}
