/*
 * Handles the clear button and the keypad keys for the time display. Mode 0 hides the clear button
 * and empties the display; any other mode shows the clear button again and appends the tapped
 * key's label. Two-letter labels get a ToggleMarkerSpan and an unprefixed MarkerSpan so they act
 * as toggleable time components.
 */
package raldezo.timepassword;

import display.DisplayUtils;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

public final class KeypadClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final TextView display;

    public KeypadClickListener(View view, TextView display, int mode) {
        this.mode = mode;
        this.view = view;
        this.display = display;
    }

    @Override
    public final void onClick(View view) {
        TextView display;
        switch (this.mode) {
            case 0:
                this.view.setVisibility(View.GONE);
                display = this.display;
                display.setText("");
                break;
            default:
                if (this.view.getVisibility() != View.VISIBLE) {
                    this.view.setVisibility(View.VISIBLE);
                }

                display = this.display;
                CharSequence cs = display.getText();
                CharSequence pressedDigit = ((TextView) view).getText();
                // The display holds at most 8 characters: with "hhmm12" (6) a two-letter key still
                // fits, but a further digit would make 9 and is silently ignored.
                if (cs.length() + pressedDigit.length() <= 8) {
                    // Two-letter keys are time components that can be toggled by tapping them
                    if (pressedDigit.length() == 2) {
                        ToggleMarkerSpan toggleMarkerSpan = new ToggleMarkerSpan(display);
                        // Both spans cover the whole key label, so ToggleMarkerSpan can find the
                        // MarkerSpan over its own range.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(pressedDigit);
                        spannableStringBuilder.setSpan(toggleMarkerSpan, 0, pressedDigit.length(), 0);
                        MarkerSpan markerSpan = new MarkerSpan(DisplayUtils.dpToPx(display.getContext(), 2.0f));
                        markerSpan.prefixed = false;
                        spannableStringBuilder.setSpan(markerSpan, 0, pressedDigit.length(), 0);
                        // Copying the current text into a SpannableStringBuilder keeps the spans
                        // of earlier components.
                        SpannableStringBuilder result = new SpannableStringBuilder(cs).append(spannableStringBuilder);
                        display.setText(result);
                    } else {
                        SpannableStringBuilder result = new SpannableStringBuilder(cs).append(pressedDigit);
                        display.setText(result);
                    }
                }
        }

        return;
    }
}
