/*
 * Replaces a run of pattern text with the same text, drawn at the same width and line metrics, and
 * when prefixed is set adds a left-pointing arrow above it. The arrow's stroke width is px, and
 * the paint's style and stroke width are put back after drawing.
 */
package raldezo.timepassword;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Marks a time component of a pattern; prefixed means the component is reversed, drawn as a
 * right-to-left arrow over it, px thick.
 */
public class MarkerSpan extends ReplacementSpan {
	public final float px;
	/**
	 * Starts true, so a new span draws the arrow until prefixed is cleared.
	 */
	public boolean prefixed = true;

	public MarkerSpan(float px) {
		this.px = px;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Filling fm with the paint's own metrics keeps the line height the same as plain text.
		if (fm != null) {
			paint.getFontMetricsInt(fm);
		}
		// The width is exactly the measured text, so only the arrow is added and nothing shifts
		// sideways.
		return Math.round(paint.measureText(text, start, end));
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		canvas.drawText(text, start, end, x, y, paint);
		if (!prefixed) {
			return;
		}
		// The paint is shared with the rest of the layout, so its style and stroke width are saved
		// here and restored at the end.
		Paint.Style style = paint.getStyle();
		float strokeWidth = paint.getStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(px);
		// ascent is negative, so this sits px below the top of the glyphs; for example, a baseline
		// of 50, an ascent of -20 and px 2 give 32.
		float lineY = y + paint.ascent() + px;
		float right = x + paint.measureText(text, start, end);
		canvas.drawLine(x, lineY, right, lineY, paint);
		// The two short strokes make the arrowhead at the left end; with px 3 they reach 6 pixels
		// right and 6 up or down.
		canvas.drawLine(x, lineY, x + 2 * px, lineY - 2 * px, paint);
		canvas.drawLine(x, lineY, x + 2 * px, lineY + 2 * px, paint);
		paint.setStyle(style);
		paint.setStrokeWidth(strokeWidth);
	}
}
