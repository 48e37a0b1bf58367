/*
 * Drives the time-password screens of AppActivity under Robolectric by tapping views and reading
 * their texts, spans, tags and toasts. Each test begins with Picasso's provider registered, the
 * intro permissions granted and the activity set up. picker() then opens the pattern picker.
 * current() reads whichever fragment the manager holds in the container, so each helper acts on
 * the screen shown at the moment of the call. Every tap is followed by one second of main-looper
 * time, so delayed work and fragment transactions are finished before the next read.
 */
package raldezo.timepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.squareup.picasso.PicassoProvider;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ads.mediation.RewardedAdController;
import app.nav.NavDrawerFragment;
import app.pin.PinFragment;
import raldezo.anime.AppActivity;
import raldezo.anime.R;
import singletons.AdsSingleton;

/** The time password as the main screen's PIN card opens it: pick, build, learn, practise, unlock. */
@RunWith(RobolectricTestRunner.class)
public class TimePasswordTest {
    private AppActivity activity;

    @Before
    public void start() {
        // Picasso gets its context from this content provider. Registering it under the app's
        // authority lets screens load images without an attached provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "raldezo.anime.com.squareup.picasso");
        raldezo.anime.Permissions.grantAll();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private Fragment current() {
        // Finds the fragment the manager holds under this container id. It gives null while the
        // container is empty.
        return activity.getSupportFragmentManager().findFragmentById(2131362074);
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second and runs every task due by then,
        // including ones posted with delays of up to a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void tap(int id) {
        // Clicks a view of the fragment shown when the call starts. The idle afterwards commits
        // any fragment transaction the click started, so a later current() sees the new screen.
        current().getView().findViewById(id).performClick();
        idle();
    }

    /** Opens the picker from the main screen; extended: after a time password has once unlocked. */
    private TimePasswordFragment picker(boolean extended) {
        // Writes "tp" as 1 or 0 into this MMKV instance before the tap. The picker's two tests
        // show the result: with 0 it lists two patterns and a note, and with 1 it lists eight
        // patterns and a Build entry.
        MMKV.mmkvWithID("w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb").encode("tp", extended ? 1 : 0);
        tap(R.id.pin_time);
        return (TimePasswordFragment) current();
    }

    /** The views in the picker's flow, in its order. */
    private List<View> flow() {
        // Flow keeps only the ids of the views it positions. The views themselves are Flow's
        // siblings, so they are looked up in its parent, in the order of getReferencedIds.
        Flow flow = current().getView().findViewById(R.id.flow);
        List<View> views = new ArrayList<>();
        for (int id : flow.getReferencedIds()) {
            views.add(((View) flow.getParent()).findViewById(id));
        }
        return views;
    }

    /**
     * Matches on the tag, not the text, because the two differ. For example, the chip tagged
     * "^hh,mm" reads just "hhmm". It returns null when no flow view carries the tag.
     */
    private Chip chip(String tag) {
        for (View view : flow()) {
            if (tag.equals(view.getTag())) {
                return (Chip) view;
            }
        }
        return null;
    }

    /**
     * Ends every flow view's text with ';', so two chips and a note read "hhmm;mmhh;note;". Every
     * flow view is assumed to be a TextView.
     */
    private String texts() {
        StringBuilder texts = new StringBuilder();
        for (View view : flow()) {
            texts.append(((TextView) view).getText()).append(';');
        }
        return texts.toString();
    }

    /** Taps the builder's keys with these texts; a '^' before a component taps it (reversed). */
    private void build(String... keys) {
        ViewGroup keypad = current().getView().findViewById(R.id.keypad);
        TextView time = current().getView().findViewById(R.id.time);
        for (String key : keys) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView button = (TextView) keypad.getChildAt(i);
                // Clicks every button whose text equals the key with '^' removed, so "^hh" presses
                // "hh". A key that matches no button presses nothing.
                if (button.getText().toString().equals(key.replace("^", ""))) {
                    button.performClick();
                }
            }
            // The reversal is applied by clicking the last ClickableSpan that getSpans returns for
            // the time text, which is taken as the component just added. The cast and the index
            // fail if the text has no span.
            if (key.startsWith("^")) {
                Spanned text = (Spanned) time.getText();
                ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
                spans[spans.length - 1].onClick(time);
            }
        }
    }

    /**
     * Feeds each character straight to the PIN keypad's tap listener without touching key views.
     * It idles once, after the whole string, so the entry is judged only when all digits are in.
     */
    private void type(String digits) {
        for (char key : digits.toCharArray()) {
            ((PinFragment) current()).controller.keypad.getTapListener().onKeyPressed(key);
        }
        idle();
    }

    @Test
    public void pickAPatternTogglesTheClockAndShakesWithoutAChoice() {
        picker(false);
        // With "tp" at 0, only hhmm and mmhh are offered, followed by the note.
        assertEquals("hhmm;mmhh;More patterns come once you have unlocked with a time password.;", texts());
        tap(R.id.r24h);
        // The 24-hour switch turns the hhmm chip into one tagged and labelled HHmm.
        assertEquals("HHmm", chip("HHmm").getText().toString());
        tap(R.id.proceed); // nothing chosen: the title shakes, the picker stays
        assertTrue(current() instanceof TimePasswordFragment);
        tap(R.id.help);
        // The help dialog is the manager's second fragment, after the picker.
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        TextView message = help.getDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("hh: Hour, 01-12.HH: Hour, 00-23."));
    }

    @Test
    public void buildAPatternAndFindItLockedInThePicker() {
        picker(true);
        // With "tp" at 1 there are eight patterns and Build. The reversed patterns still read as
        // plain hhmm or mmhh, and Build is the view at index 8.
        assertEquals("hhmm;mmhh;hhmm;hhmm;hhmm;hhmm;mmhh;mmhh;Build;", texts());
        assertFalse(chip("^hh,mm").isCheckable()); // locked until a reward
        flow().get(8).performClick();
        idle();
        // Builds the digit 1, then hh reversed, then mm. The time text shows "1hhmm" with no '^',
        // and the saved chip is tagged "1^hh,mm", where ',' closes the reversed group.
        build("1", "^hh", "mm");
        assertEquals("1hhmm", ((TextView) current().getView().findViewById(R.id.time)).getText().toString());
        tap(R.id.save);
        assertTrue(current() instanceof TimePasswordFragment);
        Chip mine = chip("1^hh,mm");
        // Exactly one MarkerSpan lies within the five characters of "1hhmm".
        assertEquals(1, ((Spanned) mine.getText()).getSpans(0, 5, MarkerSpan.class).length);
        assertFalse(mine.isCheckable());
    }

    @Test
    public void builderChecksTheLengthAComponentAndTheBuiltIns() {
        picker(true);
        flow().get(8).performClick();
        idle();
        // Two characters are below the 4-character minimum, so save is refused with the toast
        // checked next.
        build("1", "2");
        tap(R.id.save);
        assertEquals("4-8 characters are required.", ShadowToast.getTextOfLatestToast());
        // "12" plus seven more keys would make nine characters, but only eight are accepted, so
        // the text stops at "12345678".
        build("3", "4", "5", "6", "7", "8", "9"); // the ninth character is refused
        assertEquals("12345678", ((TextView) current().getView().findViewById(R.id.time)).getText().toString());
        tap(R.id.save);
        // Eight digits pass the length check but hold no time component, so save is refused again.
        assertEquals("At least one time component is required.", ShadowToast.getTextOfLatestToast());
        tap(R.id.clear);
        // After clear, "^hh" and "mm" rebuild the built-in "^hh,mm". Save rejects it and leaves
        // the builder open.
        build("^hh", "mm");
        tap(R.id.save);
        assertEquals("The pattern is already available.", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof CustomTimePasswordFragment);
    }

    @Test
    public void thePatternFileKeepsEachPatternOnceNewestLast() throws Exception {
        picker(true);
        // Saves 1hhmm, 2hhmm and then 1hhmm again. The builder is reopened each round because a
        // successful save returns to the picker, and it is always the last flow view.
        for (String digit : new String[]{"1", "2", "1"}) {
            flow().get(flow().size() - 1).performClick(); // the builder
            idle();
            build(digit, "hh", "mm");
            tap(R.id.save);
        }
        // "mmhh;mmhh;" is 10 characters, hence the + 10. Whatever follows the first such pair must
        // be "1hhmm;Build;".
        assertEquals("1hhmm;Build;", texts().substring(texts().indexOf("mmhh;mmhh;") + 10));
        java.io.File file = new java.io.File(activity.getFilesDir(), "67106015533920746172044079689531");
        String stored = app.ads.util.FileUtils.readString(new java.io.FileInputStream(file));
        // Three saves must leave stored text that splits on '=' into exactly two pieces.
        assertEquals(2, stored.split("=").length);
        // Base64 flag 3 is NO_PADDING | NO_WRAP (1 | 2). The file must not hold "1hhmm" in that
        // plain encoding.
        assertFalse(stored.contains(android.util.Base64.encodeToString("1hhmm".getBytes(), 3)));
    }

    @Test
    public void learnThePatternThenPractiseAndSaveIt() {
        picker(false);
        // r12h keeps the 12-hour hhmm, and proceed opens the example screen for that pattern.
        tap(R.id.r12h);
        chip("hhmm").performClick();
        tap(R.id.proceed);
        TimeExampleFragment example = (TimeExampleFragment) current();
        View root = example.getView();
        assertEquals("hhmm", ((TextView) root.findViewById(R.id.p)).getText().toString());
        String[] pins = ((TextView) root.findViewById(R.id.tv_time)).getText().toString().split(System.lineSeparator());
        long[] times = (long[]) root.findViewById(R.id.example).getTag(R.id.tv_time);
        assertEquals(Settings.timePin(times[4], "hhmm"), pins[6]);
        TextView shown = root.findViewById(R.id.example);
        assertTrue(shown.getText().toString().contains("AM"));
        // Clicking the example drops the AM marker, and tv_format then reads "12".
        shown.performClick();
        assertFalse(shown.getText().toString().contains("AM"));
        assertEquals("12", ((TextView) root.findViewById(R.id.tv_format)).getText().toString());

        // The default zone is restored in finally, so tests that run after this one keep the
        // original zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
            activity.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            idle();
            String now = ((TextView) root.findViewById(R.id.tv_time)).getText().toString().split(System.lineSeparator())[1];
            assertEquals(Settings.timePin(System.currentTimeMillis(), "hhmm"), now);
            assertNotEquals(pins[1], now);
        } finally {
            TimeZone.setDefault(zone);
        }

        // Proceed opens the quiz in a PinFragment, whose pinUi is the PinUITime that holds the
        // expected PIN.
        tap(R.id.proceed);
        PinFragment pin = (PinFragment) current();
        PinUITime quiz = (PinUITime) pin.pinUi;
        TextView title = pin.getView().findViewById(R.id.tv);
        assertTrue(title.getText().toString().startsWith("Enter the PIN for "));
        type(quiz.getPin());
        // One correct answer fills the progress bar to 150.
        assertEquals(150, ((android.widget.ProgressBar) pin.getView().findViewById(R.id.pb_progress)).getProgress());
        type(quiz.getPin());
        // After the second correct answer the title asks for the current time, whose PIN completes
        // the practice and raises a confirm dialog.
        assertEquals("Enter the PIN for now", title.getText().toString());
        type(Settings.timePin(System.currentTimeMillis(), "hhmm"));
        DialogFragment confirm = (DialogFragment) pin.getChildFragmentManager().getFragments().get(0);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming saves the pattern under "mm" and returns to NavDrawerFragment.
        assertEquals("hhmm", Settings.getString("mm", null));
        assertTrue(current() instanceof NavDrawerFragment);
    }

    @Test
    public void twoMissesInARowEndThePractice() {
        picker(false);
        chip("hhmm").performClick();
        tap(R.id.proceed);
        // The first proceed opens the example screen and the second opens the quiz.
        tap(R.id.proceed);
        type("0000");
        idle();
        assertTrue(current() instanceof PinFragment);
        type("0000");
        idle();
        assertTrue(current() instanceof TimeExampleFragment);
        assertEquals("Entered wrong password twice. Please go back and learn again.", ShadowToast.getTextOfLatestToast());
        assertNull(Settings.getString("mm", null));
    }

    @Test
    public void aRewardedAdUnlocksAPatternForGood() {
        picker(true);
        // The extra idle lets the rewarded ad load before the locked chip is tapped.
        idle(); // the rewarded ad loads
        Chip locked = chip("^hh,mm");
        locked.performClick();
        idle();
        RewardedAdController rewarded = AdsSingleton.instance.rewardedController;
        // Tapping a locked chip opens the controller's offer dialog, which dialogRef holds.
        // Accepting shows the ad and grants the reward, which leaves the chip unlocked and
        // checked.
        DialogFragment offer = (DialogFragment) rewarded.dialogRef.get();
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(); // shown, reward, dismissed
        assertTrue(locked.isCheckable());
        assertTrue(locked.isChecked());

        // Reopening the picker builds new chips, so the unlock shows only if it was stored. The
        // other reversed pattern stays locked, so the unlock applies to one pattern only.
        activity.getSupportFragmentManager().popBackStackImmediate();
        picker(true);
        assertTrue(chip("^hh,mm").isCheckable()); // read back from the unlock file
        assertFalse(chip("hh^mm").isCheckable());
    }
}
