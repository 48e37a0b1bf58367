/*
 * RGB color editor that keeps three seek bars, their decimal fields, a hex field and a preview
 * swatch in sync. Changes flow from whichever widget has focus: a dragged seek bar writes its
 * field, the hex text and the preview, while HexTextWatcher does the same for typed text.
 * Programmatic updates go through setColor, updateChannels, updateHexText and updatePreview. The
 * listeners ignore changes to unfocused widgets, which keeps these updates from looping.
 */
package app.ui;

import ads.mediation.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import raldezo.anime.R;

import display.DisplayUtils;

import measure.TextMeasure;

import raldezo.receiver.PairCallback;

import app.nav.ClockSettingsFragment;

public final class ColorPickerView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {

    public final SeekBar redSeekBar;
    public final EditText redEditText;
    public final SeekBar greenSeekBar;
    public final EditText greenEditText;
    public final SeekBar blueSeekBar;
    public final EditText blueEditText;
    public final EditText hexEditText;
    public final View colorPreview;

    /**
     * Must be a PairCallback whose first item is a TextView and second a ClockSettingsFragment, or
     * the casts in updatePreview fail.
     */
    public ColorChangeListener colorChangeListener;

    public ColorPickerView(Context context) {
        super(context, null);
        setFocusableInTouchMode(true);

        // Raises the bottom padding to at least the theme-resolved dimension and never lowers a
        // larger existing padding.
        int bottomPadding = (int) DisplayUtils.resolveDimension(context, 2130969316);
        if (getPaddingBottom() < bottomPadding) {
            setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd(), bottomPadding);
        }
        LayoutInflater.from(context).inflate(2131558439, this, true);

        redSeekBar = findViewById(R.id.redSeekBar);
        redEditText = findViewById(R.id.redEditText);
        greenSeekBar = findViewById(R.id.greenSeekBar);
        greenEditText = findViewById(R.id.greenEditText);
        blueSeekBar = findViewById(R.id.blueSeekBar);
        blueEditText = findViewById(R.id.blueEditText);
        hexEditText = findViewById(R.id.hexEditText);
        colorPreview = findViewById(R.id.colorPreview);

        // based on matching EditText widths in the layout with the largest possible string length.
        float padding = DisplayUtils.dpToPx(getContext(), 8.0F);
        redEditText.setText("888");
        ViewGroup.LayoutParams redE = redEditText.getLayoutParams();
        ViewGroup.LayoutParams greenE = greenEditText.getLayoutParams();
        ViewGroup.LayoutParams blueE = blueEditText.getLayoutParams();
        // All three channel fields get the width of "888" plus 8dp on each side, so any
        // three-digit value fits.
        redE.width = blueE.width = greenE.width = (int) (TextMeasure.measureText(redEditText)[0] + 2 * padding);
        redEditText.setText("");

        hexEditText.setText("AAAAAA");
        ViewGroup.LayoutParams redH = hexEditText.getLayoutParams();
        // Takes the measured six-character width, scales it to six and a half characters and adds
        // the side padding. For example, 120px becomes 130px plus 2 * padding.
        redH.width = (int) (TextMeasure.measureText(hexEditText)[0] / 6 * 6.5f + 2 * padding);
        hexEditText.setPaddingRelative(0, 0, (int) padding, 0);
        hexEditText.setText("");

        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);
        redEditText.addTextChangedListener(new HexTextWatcher(this, redEditText));
        greenEditText.addTextChangedListener(new HexTextWatcher(this, greenEditText));
        blueEditText.addTextChangedListener(new HexTextWatcher(this, blueEditText));
        hexEditText.addTextChangedListener(new HexTextWatcher(this, hexEditText));

        // When theme attribute 0 is present it supplies the initial color. Otherwise setColor is
        // not called and the widgets keep their inflated state.
        TypedArray array = context.obtainStyledAttributes(null, ThemeAttrs.themeAttrs);
        if (array.hasValue(0)) {
            setColor(array.getInt(0, Color.GREEN));
        }
        array.recycle();
    }

    /**
     * Accepts "#RGB", "#RRGGBB" or up to six hex digits, with surrounding spaces and one optional
     * '#', and returns an opaque color. Null, empty or over-long input returns null. Non-hex
     * characters make Color.parseColor throw IllegalArgumentException.
     */
    public static Integer parseHexColor(final String str) {
        if (str == null) {
            return null;
        }
        String hex = str.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (TextUtils.isEmpty(hex) || hex.length() > 6) {
            return null;
        }
        // Three digits are shorthand, so "f80" becomes "ff8800".
        if (hex.length() == 3) {
            String r = String.valueOf(hex.charAt(0));
            String g = String.valueOf(hex.charAt(1));
            String b = String.valueOf(hex.charAt(2));
            hex = r + r + g + g + b + b;
        } else {
            // Other lengths are left-padded with zeros to six digits, so "ff" reads as "0000ff",
            // which is blue.
            StringBuilder hexBuilder = new StringBuilder(hex);
            for (int i = 0; i < 6 - hex.length(); i++) {
                hexBuilder.insert(0, "0");
            }
            hex = hexBuilder.toString();
        }
        return Color.parseColor("#" + hex);
    }

    /**
     * Channel values come from the seek bars, not the text fields, and Color.rgb makes the result
     * fully opaque.
     */
    public int getColor() {
        return Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress());
    }

    public final void updateHexText(int color) {
        // Drops the alpha byte and prints six upper-case digits, so 0xFF00FF80 shows as "#00FF80".
        hexEditText.setText(String.format("#%06X", color & 0xFFFFFF));
    }

    public final void updatePreview(int color) {
        colorPreview.setBackgroundColor(color);
        ColorChangeListener listener = colorChangeListener;
        if (listener != null) {
            // Sets the callback's TextView to the new color and marks the fragment as changed.
            PairCallback callback = (PairCallback) listener;
            ((TextView) callback.first).setTextColor(color);
            ((ClockSettingsFragment) callback.second).changed = true;
        }
    }

    /**
     * Pushes one color to every widget. The text and progress events these updates raise are
     * ignored unless the changed widget has focus.
     */
    public void setColor(int color) {
        updateChannels(color);
        updateHexText(color);
        updatePreview(color);
    }

    public void setTopMargin(int margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) colorPreview.getLayoutParams();
        // Anchors the preview's top to the parent (id 0), so the margin counts from the picker's
        // top edge.
        params.topToTop = 0;
        params.topMargin = margin;
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a bar focused by a touch drag counts as user input. Programmatic setProgress calls
        // from updateChannels or HexTextWatcher stop here.
        if (!seekBar.isFocused()) {
            return;
        }
        EditText activeText = redSeekBar == seekBar ? redEditText
                : greenSeekBar == seekBar ? greenEditText : blueEditText;
        activeText.setText(String.valueOf(progress));
        int color = getColor();
        updateHexText(color);
        updatePreview(color);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Focus marks this bar as the source of changes for onProgressChanged until
        // onStopTrackingTouch clears it.
        seekBar.requestFocus();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.clearFocus();
    }

    /**
     * Each channel writes both its seek bar and its field. HexTextWatcher ignores the field text
     * it sets because the field is unfocused.
     */
    public final void updateChannels(int color) {
        int red = Color.red(color);
        redSeekBar.setProgress(red);
        redEditText.setText(String.valueOf(red));
        int green = Color.green(color);
        greenSeekBar.setProgress(green);
        greenEditText.setText(String.valueOf(green));
        int blue = Color.blue(color);
        blueSeekBar.setProgress(blue);
        blueEditText.setText(String.valueOf(blue));
    }

}
