/*
 * Helpers that the lock-screen tests share. setUp gives every media source a fixed length and
 * stores the lock and unlock sound paths under "rl" and "ru". tearDown unlocks anything still
 * showing and clears the static sound player and intruder-capture fields, so one test's state
 * can't reach the next. swipe drives the pager with a fake drag, and type sends real touch events
 * at each key's drawn centre. played and playedAsset inspect the data source last given to
 * SoundPlayer.instance.player.
 */
package app.ui2;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import raldezo.core.LockScreenManager;
import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.lockscreen.LockScreenView;
import raldezo.pin.Keypad;

/** What the lock-screen tests do as a person would: swipe, tap keys; and what they listen to. */
public final class LockKit {
    /**
     * The paths stored as the chosen sounds; played compares against exactly these strings.
     */
    public static final String LOCK = "/sounds/lock.ogg", UNLOCK = "/sounds/unlock.ogg";

    /** Sounds with a known length, the lock and unlock sounds chosen in the settings. */
    public static void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        // ShadowMediaPlayer needs media info for a data source before it can be prepared; here
        // every source gets a 10000 ms length and a 0 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        settings().encode("rl", LOCK);
        settings().encode("ru", UNLOCK);
    }

    /** Takes away what a test left showing. */
    public static void tearDown() {
        // unlock(true) takes down a lock screen a test left showing; the 1000 ms idle lets its
        // animation end before the static fields are cleared.
        LockScreenManager.get(RuntimeEnvironment.getApplication()).unlock(true);
        idle(1000);
        Settings.intruderCapture = null;
        SoundPlayer.instance = null;
    }

    public static MMKV settings() {
        return MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe");
    }

    public static LockScreenView lockScreen() {
        return LockScreenManager.get(RuntimeEnvironment.getApplication()).lockScreen;
    }

    /** Whether path is the sound file last given to the sound player. */
    public static boolean played(String path) {
        // Compares DataSource objects, so the path must be given exactly as it was set, for
        // example LOCK.
        return DataSource.toDataSource(path).equals(shadowOf(SoundPlayer.instance.player).getDataSource());
    }

    /** Whether the sound last given to the sound player is one of the app's assets. */
    public static boolean playedAsset() {
        // An asset reaches the player as a file descriptor, so the wrapped dataSource field's
        // string form starts with the FileDescriptor class name rather than a path.
        Object source = ReflectionHelpers.getField(shadowOf(SoundPlayer.instance.player).getDataSource(), "dataSource");
        return source.toString().startsWith("java.io.FileDescriptor");
    }

    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A finger swipe over the lock screen's pager, to the left when dx is negative. */
    public static void swipe(ViewGroup root, int dx) {
        // Ten steps of dx/10 with a 16 ms frame between them; for example, -200 makes ten moves of
        // -20 px. The final 500 ms lets the pager settle on a page.
        ViewPager2 pager = root.findViewById(0x7f0a01c3);
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(dx / 10f);
            idle(16);
        }
        pager.endFakeDrag();
        idle(500);
    }

    /** Taps the keys of digits on the lock screen's keypad. */
    public static void type(ViewGroup root, String digits) {
        Keypad keypad = root.findViewById(0x7f0a0145);
        for (char digit : digits.toCharArray()) {
            // Finds a digit's key on a grid of three columns: its index in "1234567890" gives the
            // row, and 0 sits alone in the middle of row 3. For example, '8' is index 7, giving
            // row 2 and column 1; '0' is index 9, giving row 3 and column 1.
            int i = "1234567890".indexOf(digit), row = i / 3, column = row == 3 ? 1 : i % 3;
            // The key's centre in unscaled keypad coordinates: the padding offset plus whole key
            // and gap steps, plus half a key.
            float x = keypad.getKeypadLeft() + (keypad.horizontalGap + keypad.keySize) * column + keypad.keySize / 2f;
            float y = keypad.getKeypadTop() + (keypad.verticalGap + keypad.keySize) * row + keypad.keySize / 2f;
            // The keypad is drawn scaled by keypad.scale about its centre, so the point is scaled
            // the same way in order to land on the drawn key.
            x = keypad.getWidth() / 2f + (x - keypad.getWidth() / 2f) * keypad.scale;
            y = keypad.getHeight() / 2f + (y - keypad.getHeight() / 2f) * keypad.scale;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, make one tap.
            keypad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            keypad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle(16);
    }
}
