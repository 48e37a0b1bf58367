/*
 * Drives the app's PIN screens in a Robolectric-built AppActivity and checks what each one leads
 * to. Screens are opened in three ways: from the main screen's PIN card buttons, from the
 * navigation drawer, or directly through FileChooser with a fragment from
 * AppActivity.createPinFragment. Digits are typed through the keypad's tap listener. Each step
 * ends by idling the main looper, so fragment transactions and animations posted by a tap have run
 * before current() reads the screen in the activity's container. The stored PIN is written
 * straight into MMKV by setPin and read back through Settings.getString("mm"). The screens' "sc"
 * argument differs with the flow that opened them, and the tests check it.
 */
package app.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import app.ads.util.FileChooser;
import app.nav.NavDrawerFragment;
import app.nav.PermissionFragment;
import raldezo.anime.AppActivity;
import raldezo.anime.R;
import raldezo.timepassword.TimePasswordFragment;
import setup.SetupFragment;

/** The PIN screens as the main screen's PIN card and drawer open them. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    /**
     * Built fresh for each test by start().
     */
    private AppActivity activity;

    @Before
    public void start() {
        // Android creates the manifest's providers at start; Robolectric on first use
        Robolectric.setupContentProvider(PicassoProvider.class, "raldezo.anime.com.squareup.picasso");
        // Permissions are granted before the activity is set up, so the main screen opens on its
        // NavDrawerFragment rather than on a permission screen; the first test takes the overlay
        // permission back.
        raldezo.anime.Permissions.grantAll();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private Fragment current() {
        // Re-read after every step rather than cached, because taps and typed PINs replace the
        // fragment shown here.
        return activity.getSupportFragmentManager().findFragmentById(2131362074);
    }

    private PinController pad() {
        // Only valid while a PinFragment is current; on any other screen the cast throws
        // ClassCastException.
        return ((PinFragment) current()).controller;
    }

    private static void idle() {
        // Advances the main looper by one second, running everything posted in that span, such as
        // a fragment transaction a click committed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void tap(int id) {
        // Clicks a view of the current screen by id, then idles so the next current() already sees
        // the screen the click opened.
        current().getView().findViewById(id).performClick();
        idle();
    }

    /** Types digits on the keypad, as its taps do; '-' is the hint button (delete / back). */
    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            // The hint button's label switches between Delete and Cancel, as
            // deleteKeyThenMismatchShakesAndClears checks.
            if (key == '-') {
                pad().hint.performClick();
            } else {
                // Keys go straight to the keypad's listener rather than as touches, so the keys'
                // positions on screen don't matter here.
                pad().keypad.getTapListener().onKeyPressed(key);
            }
        }
        // One idle after all keys lets a completed entry's result, such as a screen change, take
        // effect before the caller asserts.
        idle();
    }

    private String title() {
        return pad().title.getText().toString();
    }

    private static void setPin(String pin) {
        // Writes the PIN under "mm" in the store that Settings.getString reads, without any PIN
        // screen; null leaves no PIN, which the new-PIN screen needs, since it pops at once when a
        // PIN is set.
        MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("mm", pin);
    }

    @Test
    public void setPinThenPermissionOrSetupScreen() {
        ShadowSettings.setCanDrawOverlays(false); // taken back since the start
        tap(R.id.pin_create);
        // 10 is the value of "sc" for the new-PIN flow, the same one open(10) uses later.
        assertEquals(10, current().getArguments().getInt("sc"));
        assertEquals("Enter a new 4-digit password", title());
        // The new-PIN screen carries a toolbar tagged "#menu"; the change flow only shows it after
        // the old PIN is confirmed.
        assertNotNull(current().getView().findViewWithTag("#menu"));
        type("1234");
        assertEquals("Confirm password", title());
        type("1234");
        assertEquals("1234", Settings.getString("mm", null));
        // a permission is missing: its screen takes the PIN screen's place
        assertEquals(1, ((PermissionFragment) current()).actionIndex);
        // A single back-stack entry means the permission screen took the PIN screen's place rather
        // than stacking on it.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Pops the permission screen, clears the PIN and grants permissions again, so the second
        // pass goes on to the setup screen.
        activity.getSupportFragmentManager().popBackStackImmediate();
        setPin(null);
        raldezo.anime.Permissions.grantAll();
        tap(R.id.pin_create);
        type("4242");
        type("4242");
        assertEquals("4242", Settings.getString("mm", null));
        assertTrue(current() instanceof SetupFragment);
        tap(R.id.button); // Done
        assertTrue(current() instanceof NavDrawerFragment);
    }

    @Test
    public void changePin() {
        setPin("1234");
        tap(R.id.pin_change);
        assertEquals("Enter password", title());
        // No menu is shown until the old PIN is entered correctly.
        assertNull(current().getView().findViewWithTag("#menu"));
        type("1234");
        // the old PIN was right: the menu, then a new PIN twice
        assertNotNull(current().getView().findViewWithTag("#menu"));
        assertEquals("Enter a new 4-digit password", title());
        type("5678");
        type("5678");
        assertEquals("5678", Settings.getString("mm", null));
        assertTrue(current() instanceof NavDrawerFragment);
    }

    @Test
    public void removePinAndLeaveWithAnInterstitial() {
        setPin("1234");
        long before = System.currentTimeMillis();
        tap(R.id.pin_remove); // the PIN screen preloads the interstitial
        type("1234");
        assertNull(Settings.getString("mm", null));
        assertTrue(current() instanceof NavDrawerFragment);
        // The limiter's expiry is compared with the time taken before the tap rather than with an
        // exact value, so the check holds however long the steps take.
        assertTrue(singletons.AdsSingleton.instance.interstitial.limiter.expiryTime >= before); // shown on leaving
    }

    @Test
    public void drawerPinItemVerifiesThenShowsThePinCard() {
        // The drawer is opened without animation, so the menu action runs on a drawer that is
        // already open.
        NavigationView navigation = activity.findViewById(2131362198);
        DrawerLayout drawer = activity.findViewById(2131361983);
        // no PIN: straight to the card
        drawer.openDrawer(Gravity.START, false);
        navigation.getMenu().performIdentifierAction(2131951817, 0);
        // 60 frames of 16 ms each; computeScroll moves the drawer's scroller every frame so that
        // the closing slide completes within the test.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides shut
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(current() instanceof NavDrawerFragment);

        setPin("1234");
        navigation.getMenu().performIdentifierAction(2131951817, 0);
        idle();
        // With a PIN set, the same drawer item opens a verifying screen with "sc" 32, and a wrong
        // PIN such as 9999 leaves that screen in place.
        assertEquals(32, current().getArguments().getInt("sc"));
        type("9999");
        assertEquals(32, current().getArguments().getInt("sc"));
        type("1234");
        assertTrue(current() instanceof NavDrawerFragment);
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.pin_card).getVisibility());
    }

    @Test
    public void timePasswordCardButtonVerifiesAPinFirst() {
        setPin("1234");
        tap(R.id.pin_time);
        // The time-password button also verifies first, on a screen with "sc" 33.
        assertEquals(33, current().getArguments().getInt("sc"));
        type("1234");
        assertTrue(current() instanceof TimePasswordFragment);
        activity.onBackPressed(); // the verified PIN screen gave way to the picker
        idle();
        assertTrue(current() instanceof NavDrawerFragment);
    }

    /** A part of a PIN screen that notes a recovery. */
    public static class RecoveryUi extends PinUi {
        /**
         * Static because PinUi.addPinUI takes the class and the screen makes its own instance, so
         * the test reads the outcome through a class field.
         */
        public static boolean recovered;

        /**
         * The other callbacks do nothing; only the recovery confirmation is recorded.
         */
        @Override
        public void onDestroyView() {
        }

        @Override
        public void onViewCreated(Fragment fragment, View view) {
        }

        @Override
        public void onMatch() {
        }

        @Override
        public void onMismatch() {
        }

        @Override
        public void onRecoveryPasswordConfirmed() {
            recovered = true;
        }
    }

    @Test
    public void recoveryPinReachesTheScreenBelow() {
        setPin("1234");
        // The host from screen code 0 gets RecoveryUi as its PinUi; openScreen then opens screen
        // 34 over it, and a correct PIN typed there reaches the host's UI.
        PinFragment host = AppActivity.createPinFragment(0);
        PinUi.addPinUI(host, RecoveryUi.class);
        new FileChooser(activity).show(false, host);
        idle();
        assertTrue(host.pinUi instanceof RecoveryUi);
        PinFragment.openScreen(host, 34);
        idle();
        type("1234");
        assertTrue(RecoveryUi.recovered);
    }

    private void open(int sc) {
        // Shows the PIN fragment for one screen code without a button, then idles so a screen with
        // nothing to do has already popped.
        new FileChooser(activity).show(false, AppActivity.createPinFragment(sc));
        idle();
    }

    @Test
    public void screensWithNothingToDoPopAtOnce() {
        for (int sc : new int[]{20, 33}) { // no PIN to check: 20 to 39 pop
            open(sc);
            assertTrue(current() instanceof NavDrawerFragment);
        }
        setPin("1234");
        open(10); // a PIN is already set
        assertTrue(current() instanceof NavDrawerFragment);
    }

    @Test
    public void deleteKeyThenMismatchShakesAndClears() {
        setPin("1234");
        open(31);
        type("12");
        // Two digits fill two indicator dots and turn the hint button into Delete.
        assertEquals(2, pad().indicator.getProgress());
        assertEquals("Delete", pad().hint.getText().toString());
        type("-");
        assertEquals(1, pad().indicator.getProgress());
        // The one digit left after the delete, followed by 999, makes the full wrong entry 1999.
        type("999");
        // the wrong PIN stays, shaken and cleared
        assertEquals("1234", Settings.getString("mm", null));
        assertEquals(0, pad().indicator.getProgress());
        // A translation of 0 after idling shows the shake has ended.
        assertEquals(0f, pad().indicator.getTranslationX(), 0f);
        assertEquals("Cancel", pad().hint.getText().toString());
        // the hint on an empty entry goes back
        type("-");
        assertTrue(current() instanceof NavDrawerFragment);
    }

    @Test
    public void confirmMismatchKeepsNoPinAndDeleteStartsAgain() {
        open(10);
        type("1234");
        // 4321 does not match the first entry 1234, so the screen stays on confirmation and
        // nothing is stored.
        type("4321");
        assertEquals("Confirm password", title());
        assertNull(Settings.getString("mm", null));
        // the hint on an empty confirmation asks for a new PIN again
        type("-");
        assertEquals("Enter a new 4-digit password", title());
        type("5555");
        type("5555");
        assertEquals("5555", Settings.getString("mm", null));
    }

    @Test
    public void newPinMenuOffersATimePassword() {
        open(10);
        androidx.appcompat.widget.Toolbar menu = current().getView().findViewWithTag("#menu");
        // The menu item's id is the string resource R.string.time_password.
        menu.getMenu().performIdentifierAction(R.string.time_password, 0);
        idle();
        assertTrue(current() instanceof TimePasswordFragment);
        // The time-password screen adds exactly one back-stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
