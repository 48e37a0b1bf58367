package raldezo.timepassword;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Marks a time component of a pattern; prefixed means the component is reversed. Its drawing
 * (px wide) comes with the time-password screens (issue 6).
 */
public class MarkerSpan extends CharacterStyle {
	public final float px;
	public boolean prefixed = true;

	public MarkerSpan(float px) {
		this.px = px;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
	}
}
