package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import raldezo.anime.AppActivity;
import raldezo.anime.R;
import raldezo.base.ext.Clock;

@RunWith(RobolectricTestRunner.class)
public class ClockSettingsFragmentTest {
    AppActivity activity;
    ClockSettingsFragment editor;

    /** Opens the editor from its card on the main screen; its first layout opens the time's options. */
    ClockSettingsFragment open() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.findViewById(R.id.open_clock_style).performClick();
        ShadowLooper.idleMainLooper();
        editor = (ClockSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return editor;
    }

    DialogFragment dialog() {
        ShadowLooper.idleMainLooper();
        Fragment shown = editor.getChildFragmentManager().getFragments().get(0);
        return (DialogFragment) shown;
    }

    <T extends View> T inDialog(int id) {
        return dialog().getDialog().findViewById(id);
    }

    TextView part(int id) {
        return editor.getView().findViewById(id);
    }

    void pick(AutoCompleteTextView field, int position) {
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    @Test
    public void editTheClock() {
        open();
        assertTrue(dialog() instanceof ClockSettingsFragment.ClockOptionsDialog);
        WindowManager.LayoutParams place = dialog().getDialog().getWindow().getAttributes();
        TextView time = part(R.id.time), date = part(R.id.date);
        assertEquals(Gravity.TOP, place.gravity); // more room below the clock: the dialog sits under it
        assertEquals(date.getBottom(), place.y);
        assertFalse(editor.changed);

        MaterialButtonToggleGroup parts = inDialog(2131362087);
        SeekBar x = inDialog(R.id.x);
        x.setProgress(25);
        assertEquals(0.25f, ((ConstraintLayout.LayoutParams) time.getLayoutParams()).horizontalBias, 0.001f);
        inDialog(R.id.x_reset).performClick();
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) time.getLayoutParams()).horizontalBias, 0.001f);
        assertTrue(editor.changed);

        parts.check(R.id.date);
        Clock clock = editor.getView().findViewById(R.id.clock);
        pick(inDialog(R.id.df), 2);
        pick(inDialog(R.id.dp), 0); // top left of the time
        assertEquals(2, clock.getDateFormat());
        assertEquals(0, clock.getDatePosition());
        assertEquals(R.id.time, ((ConstraintLayout.LayoutParams) date.getLayoutParams()).bottomToTop);

        parts.check(R.id.clock_text);
        CompoundButton twelveHour = inDialog(R.id.is_24_hour);
        twelveHour.setChecked(false);
        assertEquals(Boolean.TRUE, clock.is24HourFormat);
        assertEquals(View.GONE, part(R.id.clock_text).getVisibility());
        twelveHour.setChecked(true);
        pick(inDialog(R.id.df), 3); // AM/PM right of the time, at its top
        assertEquals(3, clock.getAmPosition());
        assertEquals(R.id.time, ((ConstraintLayout.LayoutParams) part(R.id.clock_text).getLayoutParams()).startToEnd);
    }
}
