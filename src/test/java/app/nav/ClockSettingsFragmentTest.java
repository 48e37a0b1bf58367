/*
 * Drives the clock style editor under Robolectric. Each test opens ClockSettingsFragment from its
 * card on the main screen, finds the dialog its child fragment manager shows, and moves one
 * control. It then checks the preview views, the editor's `changed` flag and the saved style file.
 * The helpers share the `activity` and `editor` fields, so `open()` must run before `dialog()`,
 * `inDialog()` or `part()`. Other tests check where the dialog sits beside the clock, the Back
 * prompt that saves or discards, and that a saved style is what the lock screen's loader reads.
 * The last test covers the static hex and font-file rules.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.ui.ColorPickerView;
import app.moduleloader.ClockStyler;
import app.ui2.ExtensionFilter;
import app.ui2.FontSource;
import app.ui2.JsonFontSource;
import app.ui2.SystemFontSource;
import raldezo.anime.AppActivity;
import raldezo.anime.R;
import raldezo.base.ext.Clock;
import sort.ModeComparator;

@RunWith(RobolectricTestRunner.class)
public class ClockSettingsFragmentTest {
    /**
     * Set by `open()` and used by the helpers and by the Back tests; JUnit builds a new instance
     * per test, so each test has its own.
     */
    AppActivity activity;
    ClockSettingsFragment editor;

    /** Opens the editor from its card on the main screen; its first layout opens the time's options. */
    ClockSettingsFragment open() {
        raldezo.anime.Permissions.grantAll();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.findViewById(R.id.open_clock_style).performClick();
        // Idling commits the fragment transaction, so the container holds the editor, and runs its
        // first layout, which shows the options dialog.
        ShadowLooper.idleMainLooper();
        editor = (ClockSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return editor;
    }

    /**
     * Idles first so a dialog shown by a click is committed. It takes the first child fragment, so
     * only one dialog may be showing; `discardDialog()` searches by type instead.
     */
    DialogFragment dialog() {
        ShadowLooper.idleMainLooper();
        Fragment shown = editor.getChildFragmentManager().getFragments().get(0);
        return (DialogFragment) shown;
    }

    <T extends View> T inDialog(int id) {
        // Controls live in the dialog's own window, not in the editor's view, so they are looked
        // up there.
        return dialog().getDialog().findViewById(id);
    }

    TextView part(int id) {
        // The clock preview's texts sit in the editor's layout, outside any dialog.
        return editor.getView().findViewById(id);
    }

    /**
     * The dropdown fields act only through their item click listener, so the test calls it
     * directly with a throwaway ListView that holds the field's adapter. The position is passed as
     * both position and id.
     */
    void pick(AutoCompleteTextView field, int position) {
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    @Test
    public void editTheClock() {
        open();
        assertTrue(dialog() instanceof ClockSettingsFragment.ClockOptionsDialog);
        // The window attributes hold the dialog's placement: its gravity and its y offset from
        // that edge.
        WindowManager.LayoutParams place = dialog().getDialog().getWindow().getAttributes();
        TextView time = part(R.id.time), date = part(R.id.date);
        assertEquals(Gravity.TOP, place.gravity); // more room below the clock: the dialog sits under it
        // With TOP gravity, y equals the date view's bottom, so the dialog starts just under the
        // clock's lowest text.
        assertEquals(date.getBottom(), place.y);
        // Opening the editor and its first layout do not count as changes.
        assertFalse(editor.changed);

        // This toggle group chooses which clock part the dialog's controls edit; at start they
        // edit the time.
        MaterialButtonToggleGroup parts = inDialog(2131362087);
        SeekBar x = inDialog(R.id.x);
        // Progress is out of 100, so progress 25 gives a horizontal bias of 0.25.
        x.setProgress(25);
        assertEquals(0.25f, ((ConstraintLayout.LayoutParams) time.getLayoutParams()).horizontalBias, 0.001f);
        // Reset puts the bias back to the centre, 0.5, and still marks the editor as changed.
        inDialog(R.id.x_reset).performClick();
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) time.getLayoutParams()).horizontalBias, 0.001f);
        assertTrue(editor.changed);

        parts.check(R.id.date);
        Clock clock = editor.getView().findViewById(R.id.clock);
        // Format 2 and position 0 are stored on the Clock as given. Position 0 ties the date's
        // bottom to the time's top, which puts the date above the time.
        pick(inDialog(R.id.df), 2);
        pick(inDialog(R.id.dp), 0); // top left of the time
        assertEquals(2, clock.getDateFormat());
        assertEquals(0, clock.getDatePosition());
        assertEquals(R.id.time, ((ConstraintLayout.LayoutParams) date.getLayoutParams()).bottomToTop);

        parts.check(R.id.clock_text);
        CompoundButton twelveHour = inDialog(R.id.is_24_hour);
        // With the AM/PM part chosen, clearing this switch turns 24-hour format on and hides the
        // AM/PM text. Checking it again brings 12-hour format back.
        twelveHour.setChecked(false);
        assertEquals(Boolean.TRUE, clock.is24HourFormat);
        assertEquals(View.GONE, part(R.id.clock_text).getVisibility());
        twelveHour.setChecked(true);
        // For the AM/PM part the same `df` dropdown sets the AM/PM position instead of a date
        // format. Position 3 ties its start to the time's end.
        pick(inDialog(R.id.df), 3); // AM/PM right of the time, at its top
        assertEquals(3, clock.getAmPosition());
        assertEquals(R.id.time, ((ConstraintLayout.LayoutParams) part(R.id.clock_text).getLayoutParams()).startToEnd);
    }

    @Test
    public void colourRecoloursTheChosenPart() {
        open();
        // The colour button replaces the options dialog with a colour dialog, seeded with the
        // chosen part's current colour.
        inDialog(R.id.color).performClick();
        assertTrue(dialog() instanceof ClockSettingsFragment.ColorOptionsDialog);
        EditText hex = inDialog(R.id.hexEditText);
        ColorPickerView picker = (ColorPickerView) hex.getParent();
        assertEquals("#FFFFFF", hex.getText().toString()); // the time's own colour
        // Each change is made with focus on the edited control first, as typing or dragging would
        // leave it.
        hex.requestFocus();
        // A three-digit hex code doubles each digit: `#36c` becomes `0xFF3366CC`, and the red
        // field shows `0x33`, which is 51.
        hex.setText("#36c");
        assertEquals(0xFF3366CC, part(R.id.time).getCurrentTextColor());
        assertEquals("51", picker.redEditText.getText().toString());
        picker.redSeekBar.requestFocus(); // a drag on the red bar
        // Red at 255 keeps green and blue as they were, so the hex field reads `#FF66CC`.
        picker.redSeekBar.setProgress(255);
        assertEquals("#FF66CC", hex.getText().toString());
        picker.blueEditText.requestFocus();
        // Blue typed as 0 gives `0xFF6600`, which is applied to both the time and the preview
        // swatch.
        picker.blueEditText.setText("0");
        assertEquals(0xFFFF6600, part(R.id.time).getCurrentTextColor());
        assertEquals(0xFFFF6600, ((ColorDrawable) picker.colorPreview.getBackground()).getColor());

        ((MaterialButtonToggleGroup) inDialog(2131362087)).check(R.id.date);
        hex.requestFocus();
        hex.setText("00FF00");
        assertEquals(0xFF00FF00, part(R.id.date).getCurrentTextColor());
        assertEquals(0xFFFF6600, part(R.id.time).getCurrentTextColor());
        assertTrue(editor.changed);
    }

    @Test
    public void sizeFieldDoneMinusAndPlus() {
        open();
        // The size dialog has a number field and two chips, minus and plus, each stepping by 1 px.
        inDialog(R.id.size).performClick();
        EditText field = inDialog(R.id.edit_text);
        TextView time = part(R.id.time);
        // The field starts at the time's text size in px, rounded to a whole number.
        assertEquals(String.valueOf(Math.round(time.getTextSize())), field.getText().toString());
        field.setText("40");
        // The typed value is applied as px only on the Done action.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(40f, time.getTextSize(), 0f);
        // Minus takes 40 to 39 and rewrites the field to match; two presses of plus then give 41.
        inDialog(R.id.chip).performClick();
        assertEquals(39f, time.getTextSize(), 0f);
        assertEquals("39", field.getText().toString());
        inDialog(R.id.chip2).performClick();
        inDialog(R.id.chip2).performClick();
        assertEquals(41f, time.getTextSize(), 0f);
        field.setText("-5"); // sizes stop at 1 px, by Done and by minus alike
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done with -5 clamps the size to 1, and minus from 1 stays at 1.
        inDialog(R.id.chip).performClick();
        assertEquals(1f, time.getTextSize(), 0f);
        assertTrue(editor.changed);

        dialog().dismiss(); // closing a part's dialog brings back the options
        assertTrue(dialog() instanceof ClockSettingsFragment.ClockOptionsDialog);
    }

    /**
     * A minimal FontSource with a fixed name and typeface, so rows can be listed without font
     * files.
     */
    static FontSource font(String name, Typeface face) {
        return new FontSource() {
            public Typeface createTypeface() { return face; }
            public String getFamilyName() { return name; }
        };
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy graphics cannot list the system's fonts
    public void fontDialogAppliesTheChosenFont() {
        open();
        inDialog(R.id.font).performClick();
        RecyclerView list = inDialog(android.R.id.list);
        // The adapter's public `fonts` list is filled by hand and then notified. `selected` holds
        // the index of the chosen row.
        FontAdapter fonts = (FontAdapter) list.getAdapter();
        fonts.fonts.add(font("Roboto-Bold", Typeface.DEFAULT_BOLD)); // the device's fonts: here there are none
        fonts.fonts.add(font("CutiveMono", Typeface.MONOSPACE));
        fonts.notifyDataSetChanged();
        // Idling 100 ms lets the RecyclerView lay out and bind the new rows.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each row shows a sample with the time's current text in that font, then the family name;
        // row 1 is `CutiveMono`.
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        assertEquals(part(R.id.time).getText(), ((TextView) row.getChildAt(0)).getText());
        assertEquals("CutiveMono", ((TextView) row.getChildAt(1)).getText());
        // Clicking the row records index 1 as selected, stores its FontSource in `clockValues`
        // under the time's id, and applies its typeface.
        row.performClick();
        assertEquals(1, fonts.selected);
        assertEquals(fonts.fonts.get(1), editor.clockValues.get(R.id.time));
        assertEquals(Typeface.MONOSPACE, part(R.id.time).getTypeface());
        // After rebinding, only the selected row carries a foreground mark.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(list.getChildAt(1).getForeground()); // the chosen row is marked
        assertNull(list.getChildAt(0).getForeground());
        assertTrue(editor.changed);
    }

    /**
     * Searches every child fragment, because the discard prompt may show beside another dialog.
     * Returns null when no prompt is shown.
     */
    DialogFragment discardDialog() {
        ShadowLooper.idleMainLooper();
        for (Fragment f : editor.getChildFragmentManager().getFragments()) {
            if (f instanceof ClockSettingsFragment.DiscardDialog) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void backWithChangesAsksThenDiscardsOrSaves() throws Exception {
        // The style is written to a fixed file in the app's files directory. `open()` returns the
        // editor, whose context gives that directory.
        File style = new File(open().requireContext().getFilesDir(), "10566930");
        ((SeekBar) inDialog(R.id.y)).setProgress(70);
        activity.onBackPressed();
        AlertDialog ask = (AlertDialog) discardDialog().getDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Discard
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NavDrawerFragment);
        // The negative button leaves for NavDrawerFragment without writing anything, so the file
        // is still absent.
        assertFalse(style.exists());

        open();
        ((SeekBar) inDialog(R.id.y)).setProgress(70);
        activity.onBackPressed();
        ((AlertDialog) discardDialog().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Save
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NavDrawerFragment);
        // Save writes JSON whose `tv` key holds the time's vertical bias: progress 70 becomes 0.7.
        assertEquals(0.7, new JSONObject(new String(Files.readAllBytes(style.toPath()))).getDouble("tv"), 0.001);

        open(); // the editor shows the saved clock; Back without changes just leaves
        // The reopened editor reads the file and restores the 0.7 bias.
        assertEquals(0.7f, ((ConstraintLayout.LayoutParams) part(R.id.time).getLayoutParams()).verticalBias, 0.001f);
        // With nothing changed, Back removes the editor at once and no prompt is shown.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(editor.isAdded());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NavDrawerFragment);
    }

    @Test
    public void savedStyleIsWhatTheLockScreensClockLoads() throws Exception {
        open();
        Clock clock = editor.getView().findViewById(R.id.clock);
        TextView time = part(R.id.time), date = part(R.id.date), am = part(R.id.clock_text);
        // Values are set on the views and the Clock directly, not through the dialogs, so saving
        // reads them from there.
        ConstraintLayout.LayoutParams place = (ConstraintLayout.LayoutParams) time.getLayoutParams();
        place.horizontalBias = 0.3f;
        place.verticalBias = 0.6f;
        time.setTextColor(0xFF112233);
        date.setTextColor(0xFF445566);
        am.setTextColor(0xFF778899);
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, 90);
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, 31);
        am.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17);
        clock.setDateFormat(1);
        clock.setDatePosition(8);
        clock.setAmPosition(2);
        clock.set24HourFormat(false);
        FontSource serif = new JsonFontSource(new JSONObject("{\"f\":\"NotoSerif-Regular.ttf\",\"w\":700,\"s\":1}"));
        editor.clockValues.put(R.id.time, serif);
        editor.clockValues.put(R.id.clock_text, new SystemFontSource("Roboto-Bold.ttf"));
        // `changed` is set by hand, as the dialogs would have set it.
        editor.changed = true;
        ClockSettingsFragment.saveClockSettings(editor);

        View lock = LayoutInflater.from(activity).inflate(R.layout.lock_screen, null);
        Clock loaded = lock.findViewById(R.id.clock);
        HashMap fonts = new HashMap();
        // `loadStyles` applies the saved values to a freshly inflated lock screen. It fills the
        // map with each part's FontSource keyed by view id, and a part with no font gets no entry.
        ClockStyler.loadStyles(loaded, fonts);
        TextView[] saved = {time, date, am};
        // The AM/PM text is `clock_text` in the editor but `am_pm` on the lock screen, so the
        // arrays pair them for the colour and size checks.
        TextView[] shown = {lock.findViewById(R.id.time), lock.findViewById(R.id.date), lock.findViewById(R.id.am_pm)};
        for (int i = 0; i < 3; i++) {
            assertEquals(saved[i].getCurrentTextColor(), shown[i].getCurrentTextColor());
            assertEquals(saved[i].getTextSize(), shown[i].getTextSize(), 0f);
        }
        ConstraintLayout.LayoutParams shownPlace = (ConstraintLayout.LayoutParams) shown[0].getLayoutParams();
        assertEquals(0.3f, shownPlace.horizontalBias, 0f);
        assertEquals(0.6f, shownPlace.verticalBias, 0f);
        assertEquals(1, loaded.getDateFormat());
        assertEquals(8, loaded.getDatePosition());
        assertEquals(2, loaded.getAmPosition());
        assertEquals(Boolean.FALSE, loaded.is24HourFormat);
        assertEquals(serif, fonts.get(R.id.time));
        assertNull(fonts.get(R.id.date));
        // Font sources are compared with `equals`, so a SystemFontSource built from the same file
        // name matches the loaded one.
        assertEquals(new SystemFontSource("Roboto-Bold.ttf"), fonts.get(R.id.am_pm));
    }

    @Test
    public void optionsSitAboveAClockLowOnTheScreen() throws Exception {
        // A saved vertical bias of 0.95 puts the clock near the bottom of the screen, so the
        // options must sit above it.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "10566930").toPath(), "{\"tv\":0.95}".getBytes());
        open();
        WindowManager.LayoutParams place = dialog().getDialog().getWindow().getAttributes();
        View screen = editor.getView();
        assertEquals(Gravity.BOTTOM, place.gravity);
        // With BOTTOM gravity, y counts up from the bottom edge. Screen height minus the time's
        // top makes the dialog end at the clock's top edge.
        assertEquals(screen.getHeight() - part(R.id.time).getTop(), place.y);
    }

    @Test
    public void hexAndFontFileRules() {
        // `parseHexColor` trims spaces, takes an optional `#` and doubles the digits of a
        // three-digit code. `ff` is read as `0000FF` with full alpha. Seven digits or a bare `#`
        // give null.
        assertEquals(Integer.valueOf(0xFFAABBCC), ColorPickerView.parseHexColor(" #abc "));
        assertEquals(Integer.valueOf(0xFF0000FF), ColorPickerView.parseHexColor("ff"));
        assertNull(ColorPickerView.parseHexColor("1234567"));
        assertNull(ColorPickerView.parseHexColor("#"));

        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fonts");
        dir.mkdirs();
        for (String name : new String[]{"Roboto-Regular.ttf", "CutiveMono.OTF", "NotoSerif-Bold.ttf",
                "NotoSansArabic-Regular.ttf", "NotoColorEmoji.ttf", "DroidSansFallback.ttf", "x.woff", ".ttf"}) {
            // Directories are made, not files, and they still pass the filter, which goes by name
            // here.
            new File(dir, name).mkdirs();
        }
        String[] listed = dir.list(new ExtensionFilter(0, Arrays.asList("ttf", "otf")));
        Arrays.sort(listed, new ModeComparator(4));
        // Only three names survive the filter. `x.woff` fails the extension list and a bare `.ttf`
        // is dropped, as are the Arabic, emoji and fallback fonts. The matching of `OTF` ignores
        // case, and `ModeComparator(4)` yields the order asserted.
        assertEquals(Arrays.asList("CutiveMono.OTF", "NotoSerif-Bold.ttf", "Roboto-Regular.ttf"), Arrays.asList(listed));
    }
}
