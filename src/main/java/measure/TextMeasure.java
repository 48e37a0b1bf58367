/*
 * Measures a TextView's current text as one line, using the view's own paint.
 */
package measure;

import android.graphics.Paint;
import android.widget.TextView;

/** The size of a TextView's text in its own paint. */
public final class TextMeasure {
    /** {width, height} in pixels of the view's current text on one line. */
    public static float[] measureText(TextView view) {
        Paint paint = view.getPaint();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Height is descent minus ascent, and ascent is negative: for example, ascent -30 and
        // descent 8 give 38. Width ignores wrapping.
        return new float[]{paint.measureText(view.getText().toString()), metrics.descent - metrics.ascent};
    }
}
