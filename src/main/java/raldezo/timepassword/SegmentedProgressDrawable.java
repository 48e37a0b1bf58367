/*
 * Progress drawable that splits its bounds into equal horizontal segments separated by gaps and
 * fills them from the left according to its level, 0 to 10000 as a ProgressBar sets it.
 * Constructor arguments are optional key/value pairs overriding segment count, colours, track
 * thickness and gap width; missing keys fall back to three segments, theme colours, 4 dp and 8 dp.
 * Segments before the level use the indicator colour, the segment holding the level is split at
 * that point, and later segments use the track colour.
 */
package raldezo.timepassword;

import raldezo.anime.R;

import display.DisplayUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import raldezo.anime.Settings;

import java.util.HashMap;
import java.util.Map;

public final class SegmentedProgressDrawable extends Drawable {
	public final Paint paint;
	public final int segmentCount;
	public final int indicatorColor;
	public final int trackColor;
	public final float trackThickness;
	public final float gapWidth;

	public SegmentedProgressDrawable(Context context, Object... arguments) {
		Map<String, Object> argumentsAsMap = new HashMap<>();
		// Arguments are read in alternating key/value order; a trailing unpaired element is
		// ignored, keys must be Strings, and each value must match the Integer or Float cast
		// applied to it below.
		for (int i = 0; i + 1 < arguments.length; i += 2) {
			String key = (String) arguments[i];
			argumentsAsMap.put(key, arguments[i + 1]);
		}
		HashMap<String, Object> map = (HashMap<String, Object>) argumentsAsMap;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		segmentCount = (Integer) Settings.valueOr(map, "segNum", 3);
		Integer new_indicatorColor = (Integer) Settings.valueOr(map, "indicatorColor", null);
		indicatorColor = new_indicatorColor != null ? new_indicatorColor : DisplayUtils.resolveColor(context, R.attr.colorPrimary);
		Integer new_trackColor = (Integer) Settings.valueOr(map, "trackColor", null);
		trackColor = new_trackColor != null ? new_trackColor : DisplayUtils.resolveColor(context, R.attr.colorPrimaryVariant);
		Float new_trackThickness = (Float) Settings.valueOr(map, "trackThickness", null);
		trackThickness = new_trackThickness != null ? new_trackThickness : DisplayUtils.dpToPx(context, 4f);
		Float new_gapWidth = (Float) Settings.valueOr(map, "gapWidth", null);
		gapWidth = new_gapWidth != null ? new_gapWidth : DisplayUtils.dpToPx(context, 8f);
	}

	@Override
	public final void draw(@NonNull Canvas canvas) {
		Paint paint = this.paint;
		paint.setColor(indicatorColor);
		Rect bounds = getBounds();
		float f;
		float f2;
		// Centres a track of trackThickness vertically, so a 20 px high bounds with 4 px thickness
		// draws from top + 8 to top + 12; shorter bounds use their full height.
		if (bounds.height() > trackThickness) {
			f2 = bounds.top + (bounds.height() - trackThickness) / 2f;
			f = f2 + trackThickness;
		} else {
			f2 = bounds.top;
			f = bounds.bottom;
		}
		// This is one segment's width, not a count: 316 px wide with three segments and 8 px gaps
		// gives (316 - 16) / 3 = 100.
		float trackCount = (bounds.width() - (segmentCount - 1) * gapWidth) / segmentCount;

		float tcs = 1f / segmentCount;
		float progress = (float) getLevel() / 10000;
		for (int i = 0; i < segmentCount; i++) {
			float left = bounds.left + (trackCount + gapWidth) * i;
			float right = left + trackCount;
			float p = tcs * i;
			// At level 5000 with three segments, segment 1 matches and t = left + (0.5 - 0.333) *
			// 300, about left + 50, half-filling it; at full level no segment matches and all draw
			// in the indicator colour.
			if (p <= progress && progress < p + tcs) {
				float t = left + (progress - p) * (trackCount * segmentCount);
				canvas.drawRect(left, f2, t, f, paint);
				// The paint keeps the track colour for every later segment of this pass.
				paint.setColor(trackColor);
				canvas.drawRect(t, f2, right, f, paint);
			} else {
				canvas.drawRect(left, f2, right, f, paint);
			}
		}
	}

	@Override
	public final int getOpacity() {
		return android.graphics.PixelFormat.TRANSLUCENT; // the gaps between segments show through
	}

	@Override
	public final boolean onLevelChange(int level) {
		// Returning true tells Drawable the level change altered what is drawn, and invalidateSelf
		// asks for a redraw.
		invalidateSelf();
		return true;
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(@Nullable ColorFilter colorFilter) {
	}
}
