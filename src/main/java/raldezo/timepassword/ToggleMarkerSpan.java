/*
 * Flips the prefixed flag of the MarkerSpan sharing this span's range when the component is
 * tapped, then sets the text again so the display redraws.
 */
package raldezo.timepassword;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class ToggleMarkerSpan extends ClickableSpan {
    public final TextView textView;

    public ToggleMarkerSpan(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.textView;
        CharSequence text = textView.getText();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // Takes the first MarkerSpan in range; KeypadClickListener always adds one over the same
        // range alongside this span.
        MarkerSpan markerSpan = stringBuilder.getSpans(stringBuilder.getSpanStart(this), stringBuilder.getSpanEnd(this), MarkerSpan.class)[0];
        markerSpan.prefixed = !markerSpan.prefixed;
        textView.setText(stringBuilder);
    }
}
