/*
 * Reacts only while its own field has focus, so text the picker sets itself is ignored and edits
 * never loop. Hex input updates the channels and preview. A decimal channel value updates its seek
 * bar, the hex text and the preview.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Applies text typed into one of the ColorPickerView fields to the picker.
 */
public final class HexTextWatcher implements TextWatcher {

    public final ColorPickerView picker;
    public final EditText editText;

    public HexTextWatcher(ColorPickerView picker, EditText editText) {
        this.picker = picker;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // NumberFormatException from parseInt on empty or non-numeric text is a subclass of
        // IllegalArgumentException, so it lands in the catch together with Color.parseColor
        // failures.
        try {
            if (editText.hasFocus()) {
                String text = editable.toString();
                if (picker.hexEditText == editText) {
                    Integer color = ColorPickerView.parseHexColor(text);
                    if (color != null) {
                        // updateHexText is not called here, so the hex field keeps the text as
                        // typed.
                        picker.updateChannels(color);
                        picker.updatePreview(color);
                    }
                } else {
                    int value = Integer.parseInt(text);
                    // Values outside 0..255 are dropped. The bar's own listener ignores this
                    // setProgress because the bar is unfocused, so the color is rebuilt here.
                    if (value >= 0 && value <= 255) {
                        (picker.redEditText == editText ? picker.redSeekBar
                                : picker.greenEditText == editText ? picker.greenSeekBar
                                : picker.blueSeekBar).setProgress(value);
                        int color = picker.getColor();
                        picker.updateHexText(color);
                        picker.updatePreview(color);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            // Unparsable input is ignored.
        }
    }
}
