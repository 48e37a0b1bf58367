/*
 * Drives LockerService under Robolectric with simulated screen and call-state changes, and checks
 * through LockKit when a lock screen is shown, what it holds and when it goes. Each test keeps the
 * same order. LockKit.setUp runs first, then the service is started. A state is changed on a
 * shadow and broadcast, and LockKit.idle lets the reaction run. Only then is lockScreen() read,
 * which is null while no lock screen is shown. LockKit.tearDown runs after each test.
 */
package raldezo.core;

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
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import app.ui2.LockKit;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LockKit.setUp();
    }

    @After
    public void tearDown() {
        LockKit.tearDown();
    }

    /**
     * Sets the PowerManager shadow before sending the matching broadcast, so code that reads
     * either one sees the same state. LockKit.idle(16) then lets the queued reaction run before
     * the caller checks.
     */
    private void screen(boolean on) {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(on);
        app.sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        LockKit.idle(16);
    }

    @Test
    public void screenOffShowsTheLockScreenWithClockAndVideo() throws IOException {
        // Seeds the app's private files with a wallpaper path and a clock style before the service
        // starts, so the lock screen built later renders from them.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "37207701336951753153533718687371"))) {
            out.write("/sdcard/Movies/wallpaper.mp4".getBytes()); // the wallpaper the gallery chose
        }
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "10566930"))) {
            // tc is -65536, the signed int for 0xFFFF0000, which is the text color checked on the
            // clock below. ts is 99, which comes back as the clock's text size of 99 pixels.
            out.write("{\"tc\":-65536,\"ts\":99,\"af\":true}".getBytes()); // the clock style saved
        }
        // startCommand(0, 1) delivers flags 0 and start id 1, as a first start of the service
        // would.
        LockerService service = Robolectric.buildService(LockerService.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification()); // kept running in the foreground
        // Starting the service alone shows no lock; the screen has to go off first.
        assertNull(lockScreen());

        screen(false);
        ViewGroup root = lockScreen().getRootView();
        assertTrue(root.isAttachedToWindow());
        assertTrue(LockKit.played(LockKit.LOCK));
        // The lock window's root has the hide-navigation flag in its system UI visibility.
        assertTrue((root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        TextView time = root.findViewById(0x7f0a024d);
        // H:mm is the 24-hour form without a leading zero, so 9:05 in the morning reads "9:05" and
        // 21:05 reads "21:05".
        assertEquals(DateFormat.format("H:mm", new Date()), time.getText().toString());
        assertEquals(0xFFFF0000, time.getCurrentTextColor());
        assertEquals(99f, time.getTextSize(), 0f);
        ViewPager2 pager = root.findViewById(0x7f0a01c3);
        // Three pages with the current index at 1 leaves one page on each side of the starting
        // one.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertNull(root.findViewById(0x7f0a0145)); // no PIN: no keypad

        ExoPlayer player = (ExoPlayer) ((StyledPlayerView) root.findViewById(0x7f0a01d0)).getPlayer();
        // A one-element array lets the anonymous listener set a flag the test reads later, because
        // captured locals must be effectively final.
        boolean[] released = {false};
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released[0] = true;
            }
        });
        assertFalse(player.getPlayWhenReady()); // paused while the screen is off
        screen(true);
        // The same player resumes when the screen turns on and pauses again when it turns off.
        // Nothing is rebuilt.
        assertTrue(player.getPlayWhenReady());
        screen(false);
        assertFalse(player.getPlayWhenReady());
        assertEquals(root, lockScreen().getRootView()); // one lock screen at a time

        // The longer idle lets the removal finish before the test checks that the window is
        // detached, the player released and the UNLOCK mark played.
        LockScreenManager.hide(app, 2);
        LockKit.idle(1000);
        assertNull(lockScreen());
        assertFalse(root.isAttachedToWindow());
        assertTrue(released[0]);
        assertTrue(LockKit.played(LockKit.UNLOCK));
    }

    /**
     * Robolectric's TelephonyManager shadow reports the new call state to the registered
     * listeners. The idle then lets the service react before the caller checks.
     */
    private void call(int state) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        LockKit.idle(16);
    }

    @Test
    public void callsMoveTheLockAside() {
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE); // granted once the service runs
        screen(false);
        View root = lockScreen().getRootView();

        // Ringing takes down the lock that is shown. A screen-off during the call shows none, and
        // off-hook keeps it that way.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertNull(lockScreen());
        assertFalse(root.isAttachedToWindow());
        screen(false); // no lock during the call
        assertNull(lockScreen());
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        assertNull(lockScreen());
        // Only the return to idle brings the lock back.
        call(TelephonyManager.CALL_STATE_IDLE);
        assertNotNull(lockScreen());
        // The lock after the call is a new root view, not the first one attached again.
        assertNotEquals(root, lockScreen().getRootView());

        // a call made while the phone is in use ends without a lock
        LockScreenManager.hide(app, 1);
        // The lock is hidden and the screen is on, so the idle state after this call finds the
        // phone in use and shows nothing.
        screen(true);
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertNull(lockScreen());
    }
}
