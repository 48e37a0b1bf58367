/*
 * Covers the pickers reached from the main screen: night mode, the lock sound chooser and the
 * unlock animation. It also covers RingtonePickerFragment built from key/value arguments. A fake
 * media provider lists two sounds, and ShadowMediaPlayer gets empty media info so previews can
 * play. The helpers find option rows by their String tags and read each row's saved mark and save
 * chip. The tests check what a tap previews, what the chip stores, and that stored values reach
 * the lock screen and the next app start.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.util.FileChooser;
import app.ads.util.FileUtils;
import app.ui2.SoundPlayer;
import raldezo.anime.App;
import raldezo.anime.AppActivity;
import raldezo.anime.R;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * The only URI for which the fake provider returns rows. A sound's URI is this plus `/` and
     * its id, as in `/8` for Ping.
     */
    private static final String SOUNDS = "content://media/internal/audio/media";
    private AppActivity activity;
    private ActivityController<AppActivity> controller;

    /** The device's notification sounds, as the media provider lists them. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Each row is built for whatever columns are requested. `_id` gets the id and any
            // column starting with `title` gets the title. Any other column gets its own name with
            // double quotes removed, so a quoted literal in the projection reads back as that
            // literal. Any other URI gets an empty cursor.
            for (String[] row : uri.toString().equals(SOUNDS) ? new String[][]{{"7", "Chime"}, {"8", "sounds/Ping"}} : new String[0][]) {
                List<Object> values = new ArrayList<>();
                for (String column : columns) {
                    values.add(column.equals("_id") ? row[0] : column.startsWith("title") ? row[1] : column.replace("\"", ""));
                }
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void start() {
        raldezo.anime.Permissions.grantAll();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Every data source gets empty media info, which lets ShadowMediaPlayer prepare and play
        // without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(2131362074);
    }

    private Fragment openFromMainScreen(int row) {
        activity.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return current();
    }

    private Fragment show(Fragment fragment, Object... kv) {
        // The extra arguments alternate key and value and are handed to FileChooser as they are.
        new FileChooser(activity).show(false, fragment, kv);
        ShadowLooper.idleMainLooper();
        return current();
    }

    private static CheckedTextView check(Fragment fragment, String tag) {
        View row = fragment.getView().findViewWithTag(tag);
        // The tag may sit on the CheckedTextView itself or on a row that contains it.
        return row instanceof CheckedTextView ? (CheckedTextView) row : row.findViewById(2131361922);
    }

    /** The picker's option rows (ads left out), in order. */
    private static List<View> rows(Fragment picker) {
        RecyclerView list = picker.getView().findViewById(android.R.id.list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's String tag is its value, such as a sound URI or a mode position.
            if (list.getChildAt(i).getTag() instanceof String) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private static boolean markedSaved(View row) {
        // The saved value is marked by a drawable at the end of the title, compound drawable index
        // 2.
        return ((TextView) row.findViewById(R.id.title)).getCompoundDrawables()[2] != null;
    }

    private static View chip(View row) {
        // The chip saves the row's value when tapped.
        return row.findViewById(2131361925);
    }

    @Test
    public void nightModeIsListedStoredAppliedAndRestoredAtStart() {
        Fragment screen = openFromMainScreen(R.id.open_night_mode);
        assertTrue(screen instanceof NightModeSetting);
        assertEquals("Follow the system setting", ((TextView) screen.getView().findViewById(android.R.id.summary)).getText().toString());
        // With nothing stored, the mode follows the system and row `0` is checked.
        assertTrue(check(screen, "0").isChecked());

        // earlier tests' activities would be recreated too: the mode reaches this one by hand below
        ReflectionHelpers.<java.util.Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        // Tapping row `2` saves and applies at once: the saved value becomes `2` and the default
        // mode becomes `MODE_NIGHT_YES`.
        screen.getView().findViewWithTag("2").performClick();
        assertTrue(check(screen, "2").isChecked());
        assertFalse(check(screen, "0").isChecked());
        assertEquals("2", ((NightModeSetting) screen).getSavedValue());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        activity = controller.recreate().get(); // as the new mode does; only the saved row is checked
        assertTrue(check(current(), "2").isChecked());
        assertFalse(check(current(), "0").isChecked() || check(current(), "1").isChecked());

        // the next start applies the stored mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void nightModePositionsGiveModes() {
        int[] modes = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};
        // Position 0 is follow-system, 1 is no and 2 is yes. Counting down from 2 makes every call
        // change the mode.
        for (int position = 2; position >= 0; position--) {
            NightModeSetting.setDefaultNightMode2(position);
            assertEquals(modes[position], AppCompatDelegate.getDefaultNightMode());
        }
    }

    @Test
    public void aChosenLockSoundIsPreviewedSavedAndPlayedByTheLockScreen() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Fragment sounds = openFromMainScreen(R.id.open_sounds);
        assertTrue(sounds instanceof SoundChoiceFragment);
        // Opening the sound screen creates the shared SoundPlayer.
        assertNotNull(SoundPlayer.instance);

        // The row tagged `rl` opens the lock sound picker.
        sounds.getView().findViewWithTag("rl").performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = current();
        assertEquals("Lock sound", ((androidx.appcompat.widget.Toolbar) picker.getView().findViewById(2131362388)).getTitle().toString());
        List<View> rows = rows(picker);
        // the host has no system lock sound, so no Default row; the sound's title loses its folder
        assertEquals("None", label(rows.get(0)));
        assertEquals("Chime", label(rows.get(1)));
        assertEquals("Ping", label(rows.get(2)));
        // None carries the saved mark, because no lock sound is stored yet.
        assertTrue(markedSaved(rows.get(0)));

        // the preview follows the ring volume: a silent ring plays nothing, a full one at full
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        rows.get(1).performClick();
        ShadowLooper.idleMainLooper();
        // The preview volume follows the ring stream, so a ring volume of 0 gives 0f.
        assertEquals(0f, shadowOf(SoundPlayer.instance.player).getLeftVolume(), 0f);
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        rows(picker).get(2).performClick();
        ShadowLooper.idleMainLooper();
        // Row 2 plays its own URI, `SOUNDS/8`, at 1f with the ring at maximum.
        assertEquals(Uri.parse(SOUNDS + "/8"), shadowOf(SoundPlayer.instance.player).getSourceUri());
        assertEquals(1f, shadowOf(SoundPlayer.instance.player).getLeftVolume(), 0f);
        View row = rows(picker).get(2);
        // The chip shows on the newly tapped row, which is not yet saved.
        assertEquals(View.VISIBLE, chip(row).getVisibility());

        // The chip stores the row's URI as the default lock sound and returns to
        // SoundChoiceFragment.
        chip(row).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof SoundChoiceFragment);
        assertEquals(SOUNDS + "/8", FileUtils.defaultLockSound(activity));

        // back on the main screen, the lock screen it shows plays the chosen sound
        activity.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the preview ends and frees the player
        // Once the preview has ended, the shared instance is cleared.
        assertNull(SoundPlayer.instance);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Overlay permission is granted before this click, which opens the lock screen; its new
        // SoundPlayer plays the saved URI.
        activity.findViewById(2131362053).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.parse(SOUNDS + "/8"), shadowOf(SoundPlayer.instance.player).getSourceUri());
    }

    @Test
    public void anUnlockAnimationIsPreviewedInAnOverlayAndSaved() {
        Fragment picker = openFromMainScreen(R.id.open_unlock_animation);
        assertTrue(picker instanceof AnimatedPickerFragment);
        List<View> rows = rows(picker);
        assertEquals("Fade", label(rows.get(1)));
        // Four rows are listed, and row 1 is labelled Fade.
        assertEquals(4, rows.size());

        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(WindowManager.class));
        // Windows are counted before the tap. The preview adds one `TYPE_APPLICATION_OVERLAY`
        // window and removes it after its wait and animation.
        int windowCount = windows.getViews().size();
        rows.get(1).performClick();
        List<View> views = windows.getViews();
        assertEquals(windowCount + 1, views.size());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) views.get(windowCount).getLayoutParams()).type);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // 500 ms wait, then 500 ms of animation
        assertEquals(windowCount, windows.getViews().size());

        chip(rows(picker).get(1)).performClick();
        ShadowLooper.idleMainLooper();
        // The chip stores `fade` under the `ua` setting.
        assertEquals("fade", raldezo.anime.Settings.getString("ua", ""));
    }

    @Test
    public void pickerRowsNoneAndDefaultAndTheSavedMark() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Arguments alternate key and value. The saved value `v` equals the default `d`, so the
        // Default row, tagged with `d`, carries the saved mark.
        Fragment picker = show(new RingtonePickerFragment(), "t", "Lock sound", "k", "rl", "v", "/x/Lock.ogg", "d", "/x/Lock.ogg");
        List<View> rows = rows(picker);
        assertEquals("None", label(rows.get(0)));
        assertEquals("Default", label(rows.get(1)));
        assertEquals("/x/Lock.ogg", rows.get(1).getTag());
        // the saved value is marked; the chip shows only on a newly tapped, unsaved row
        assertFalse(markedSaved(rows.get(0)));
        assertTrue(markedSaved(rows.get(1)));
        // Tapping the row that is already saved shows no chip; tapping the unsaved None row does.
        rows.get(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, chip(rows(picker).get(1)).getVisibility());
        rows(picker).get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, chip(rows(picker).get(0)).getVisibility());

        Fragment without = show(new RingtonePickerFragment(), "t", "Wrong PIN sound", "k", "re", "v", "", "n", false);
        // Without `d` there is no Default row either, so the first row is the first media sound.
        assertEquals("Chime", label(rows(without).get(0))); // "n" false: no None row
    }
}
