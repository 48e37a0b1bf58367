/*
 * Shows the lock screen from the main screen's button, with LockKit's sounds set, and unlocks it
 * by a swipe, the PIN or a time PIN. Along the way it checks the unlock animation, the played
 * sounds, the guard windows, wrong-PIN counting and intruder photos. Each test starts from
 * LockKit.setUp and ends with LockKit.tearDown. showFromFab also asserts that starting the
 * activity started LockerService.
 */
package app.ui2;

import static app.ui2.LockKit.lockScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.ViewGroup;
import android.widget.TextView;

import raldezo.core.LockScreenManager;
import raldezo.anime.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import prefs.Prefs;
import raldezo.anime.AppActivity;
import raldezo.app.FGActivity;
import raldezo.core.LockerService;
import raldezo.pin.Indicator;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LockKit.setUp();
    }

    @After
    public void tearDown() {
        LockKit.tearDown();
    }

    /** The main screen's button shows the lock screen at once. */
    private ViewGroup showFromFab() {
        // Permissions are granted before the activity starts, so its start-up starts
        // LockerService, which is checked as the next started service.
        raldezo.anime.Permissions.grantAll();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The 16 ms idle lets the lock screen attach before its root view is returned.
        activity.findViewById(2131362053).performClick();
        LockKit.idle(16);
        return lockScreen().getRootView();
    }

    private void assertUnlocked(ViewGroup root) {
        LockKit.idle(1000); // the unlock animation
        // Being unlocked means three things: the manager no longer holds a lock screen, the root
        // has left its window, and the unlock sound was the last one given to the player.
        assertNull(lockScreen());
        assertFalse(root.isAttachedToWindow());
        assertTrue(LockKit.played(LockKit.UNLOCK));
    }

    @Test
    public void fabShowsTheLockAndASwipeUnlocks() {
        ViewGroup root = showFromFab();
        assertTrue(LockKit.played(LockKit.LOCK));
        LockKit.swipe(root, -200);
        assertUnlocked(root);
    }

    @Test
    public void theChosenUnlockAnimationRuns() {
        // "ua" chooses the unlock animation, and this test sets it to "slide".
        com.tencent.mmkv.MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("ua", "slide");
        ViewGroup root = showFromFab();
        LockKit.swipe(root, -200);
        LockKit.idle(250);
        assertTrue(root.getTranslationY() < 0); // sliding up, not the default fade and zoom
        assertEquals(1f, root.getScaleX(), 0f);
        assertUnlocked(root);
    }

    @Test
    public void guardsHoldTheShadeAndStatusBarWhileLocked() {
        ViewGroup root = showFromFab();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int shown = windows.getViews().size();
        // Stable insets with a 24 px top make the lock screen add one more window.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder().setStableInsets(Insets.of(0, 24, 0, 0)).build());
        assertEquals(shown + 1, windows.getViews().size()); // a window over the status bar
        ShadowViewRootImpl window = Shadow.extract(root.getViewRootImpl());
        // Focus is gained, then lost as when the shade comes down; 100 ms later a home intent has
        // been started. Gaining focus again starts nothing further in the next 300 ms.
        window.callWindowFocusChanged(true);
        LockKit.idle(16);
        window.callWindowFocusChanged(false); // the shade comes down
        LockKit.idle(100);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        window.callWindowFocusChanged(true);
        LockKit.idle(300);
        assertNull(shadowOf(app).getNextStartedActivity());

        // hide with 1 removes both the lock window and the status-bar guard; from shown + 1
        // windows that leaves shown - 1.
        LockScreenManager.hide(app, 1);
        LockKit.idle(16);
        assertEquals(shown - 1, windows.getViews().size());
    }

    @Test
    public void pinPadUnlocksWithTheRightPinOnly() {
        LockKit.settings().encode("mm", "1379");
        ViewGroup root = showFromFab();
        TextView title = root.findViewById(0x7f0a023a);
        assertEquals("Enter password", title.getText().toString());
        // Before the swipe the pad is translated off to one side of the clock; after it, the
        // translation is 0.
        assertNotEquals(0f, title.getTranslationX()); // the PIN pad waits beside the clock
        LockKit.swipe(root, -200);
        assertEquals(0f, title.getTranslationX(), 0f);
        assertNotNull(lockScreen());
        root.findViewById(0x7f0a023b).performClick(); // Cancel on the empty pad: the clock is back
        LockKit.idle(500);
        assertNotEquals(0f, title.getTranslationX());
        LockKit.swipe(root, -200);

        Indicator dots = root.findViewById(0x7f0a013d);
        LockKit.type(root, "137");
        // Three of four digits fill three dots, and the hint reads Delete.
        assertEquals(3, dots.getProgress());
        assertEquals("Delete", ((TextView) root.findViewById(0x7f0a023b)).getText().toString());
        // The fourth digit makes 1378, which is wrong: the asset sound plays, FGActivity is
        // started, and wrongPins becomes 1.
        LockKit.type(root, "8");
        assertTrue(LockKit.playedAsset()); // the default wrong-PIN sound
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FGActivity.class.getName(), started.getComponent().getClassName());
        FGActivity foreground = Robolectric.buildActivity(FGActivity.class, started).setup().get();
        assertEquals(1, LockScreenManager.get(app).wrongPins);
        // 600 ms lets the wrong entry's animation finish and clear the dots.
        LockKit.idle(600);
        assertEquals(0, dots.getProgress());
        assertFalse(foreground.isFinishing()); // under the lock screen while it shows
        LockKit.type(root, "1379");
        assertUnlocked(root);
        // The right PIN also finishes the FGActivity and resets wrongPins to 0.
        assertTrue(foreground.isFinishing());
        assertEquals(0, LockScreenManager.get(app).wrongPins);
    }

    @Test
    public void theTimePinOfNowUnlocks() throws InterruptedException {
        // Waits out the last 5 s of a minute, so the time PIN computed here is still the one the
        // lock screen checks when the keys arrive.
        while (System.currentTimeMillis() % 60000 > 55000) {
            Thread.sleep(500); // not across a minute's end
        }
        // "mm" holds the pattern "hh^mm" instead of digits; Settings.timePin turns it into the
        // digits for the given time.
        LockKit.settings().encode("mm", "hh^mm");
        ViewGroup root = showFromFab();
        LockKit.swipe(root, -200);
        LockKit.type(root, Settings.timePin(System.currentTimeMillis(), "hh^mm"));
        assertUnlocked(root);
    }

    @Test
    public void everyThirdMissTakesAnIntruderPhoto() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        LockKit.settings().encode("mm", "2468");
        ViewGroup root = showFromFab();
        LockKit.swipe(root, -200);
        // Misses 1 and 2 take no photo; the third miss takes the first one.
        for (int miss = 1; miss <= 3; miss++) {
            assertEquals(0, Prefs.listPhotos(app).size());
            miss(root);
        }
        assertEquals(1, Prefs.listPhotos(app).size());
        // With "irn" set to 2, miss 4 is a multiple of 2 and takes a second photo.
        LockKit.settings().encode("irn", 2);
        miss(root);
        assertEquals(2, Prefs.listPhotos(app).size()); // the 4th of every 2nd

        // Without the camera permission, misses 5 and 6 take no photo but still count, so
        // wrongPins reaches 6.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        for (int miss = 5; miss <= 6; miss++) {
            miss(root);
        }
        assertEquals(2, Prefs.listPhotos(app).size());
        assertEquals(6, LockScreenManager.get(app).wrongPins);
    }

    /** A wrong PIN, and the intruder photo it may take. */
    private static void miss(ViewGroup root) throws InterruptedException {
        LockKit.type(root, "1111");
        // The photo is taken on the thread held in Settings.intruderCapture; joining it before
        // asserting makes the photo count exact, and the field is null again once the capture is
        // done.
        Thread capture = Settings.intruderCapture;
        if (capture != null) {
            capture.join();
        }
        assertNull(Settings.intruderCapture);
        // Lets the wrong entry's animation finish before the next four digits.
        LockKit.idle(600);
    }
}
