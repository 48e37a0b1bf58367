/*
 * Lays out and hit-tests round PIN keys on a three-column, four-row grid: keys 0 to 8 fill the
 * first three rows, and key 9 sits alone in the middle of the bottom row. The constructor reads
 * key size, gaps, a key background and text settings from styled attributes, and sets inherited
 * BaseKeypad state for scale, selection and touch. Key backgrounds are stored as a two-drawable
 * KeyDrawables pair built from a LayerDrawable's first two layers or from one drawable repeated.
 * The static helpers fit a drawable into a square cell and centre text in one; Indicator also uses
 * drawKeyDrawable for its dots.
 */
package raldezo.pin;

import display.DisplayUtils;

import keys.KeyDrawables;

import androidx.core.content.ContextCompat;
import raldezo.anime.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.lockscreen.ThemeAttributeIds;

import app.pin.BaseKeypad;
import app.pin.KeyListener;

public class Keypad extends BaseKeypad {
	public static final Rect TEMP_BOUNDS = new Rect();
	public final float labelInset;
	public final int horizontalGap;
	public final int keySize;
	public final Paint textPaint;
	public final float textScale;
	public final int verticalGap;
	public int textDetail;
	public KeyDrawables keyBackground;

	public Keypad(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// These are BaseKeypad fields; selectedKey -1 means no key is highlighted.
		scale = 1f;
        selectedKey = -1;
        touchEnabled = true;
		TypedArray ta = context.obtainStyledAttributes(attributeSet, ThemeAttributeIds.sizeAttrs);
		// Indices are positions in ThemeAttributeIds.sizeAttrs, each falling back to a dimension
		// resource.
		keySize = ta.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.keypad_key_size));
		horizontalGap = ta.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.keypad_horizontal_gap));
		verticalGap = ta.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.keypad_vertical_gap));
		Drawable bg = ta.getDrawable(0);
		if (bg != null) {
			setKeyBackground(bg);
		} else {
			setKeyBackground(R.drawable.key_regular_bg);
		}
		textScale = ta.getFloat(5, .5f);
		labelInset = ta.getFloat(6, .15f);
		textDetail = ta.getInteger(4, 2);
		ta.recycle();

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(DisplayUtils.resolveColor(context, android.R.attr.textColorPrimary));
		textPaint.setLetterSpacing(.2f);
		// In the layout editor key 4 is shown selected as a preview.
		if (isInEditMode()) {
			selectedKey = 4;
		}
	}

	/**
	 * Fits the drawable into a size-by-size square at (left, top), keeping its aspect ratio: the
	 * longer intrinsic side is scaled to size and the result is centred. A missing intrinsic
	 * dimension counts as size. For example, a 48x24 drawable with size 96 is scaled by 2 to
	 * 96x48, leaving 24 px above and below.
	 */
	public static void drawKeyDrawable(Drawable drawable, Canvas canvas, float left, float top, int size) {
		if (drawable == null) {
			return;
		}
		int w = drawable.getIntrinsicWidth();
		if (w <= 0) {
			w = size;
		}
		int h = drawable.getIntrinsicHeight();
		if (h <= 0) {
			h = size;
		}
		float scale = size;
		scale /= Math.max(w, h);
		// save and restore keep this translate and scale from affecting later drawing on the same
		// canvas.
		canvas.save();
		float halfKeySize = size * .5f;
		canvas.translate(left + halfKeySize, top + halfKeySize);
		canvas.scale(scale, scale);
		canvas.translate(-w * .5f, -h * .5f);
		// Bounds stay at intrinsic size; the canvas transform does the scaling.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		canvas.restore();
	}

	/**
	 * Centres text in a square cell using its measured glyph bounds and shifts it down by inset;
	 * the static TEMP_BOUNDS Rect is reused instead of allocating on every draw.
	 */
	public static void drawCenteredText(String text, Paint textPaint, Canvas canvas, float left, float top, float size, float inset) {
		if (text == null) {
			return;
		}

		Rect textBounds = TEMP_BOUNDS;
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		float offset = size * .5f;
		// Subtracting exactCenterX/Y puts the centre of the glyph box, not the baseline, on the
		// cell centre.
		canvas.drawText(text, left + offset - textBounds.exactCenterX(), top + offset - textBounds.exactCenterY() + inset, textPaint);
	}

	/**
	 * Returns the key whose circle of diameter keySize contains the point, or -1; distances are
	 * compared squared against keySize squared over 4. With keySize 100 and gaps of 20, key 1's
	 * centre is (170, 50), so the point (180, 60) is 200 away squared, under 2500, and yields 1.
	 */
	@Override
	public final int keyAt(float x, float y) {
		for (int i = 0; i < 10; i++) {
			int row = i / 3;
			int col = row == 3 ? 1 : i % 3;
			float f = (horizontalGap + keySize) * col + keySize * .5f - x;
			float f2 = (verticalGap + keySize) * row + keySize * .5f - y;
			if (f * f + f2 * f2 <= keySize * (float) keySize / 4f) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCompactHeight() {
		// Four rows of keys with three gaps between them; the width uses three columns and two
		// gaps.
		return keySize * 4 + verticalGap * 3;
	}

	@Override
	public int getCompactWidth() {
		return keySize * 3 + horizontalGap * 2;
	}

	public Drawable getKeyBgPressed() {
		return (Drawable) keyBackground.pressed;
	}

	public int getKeySize() {
		return keySize;
	}

	public KeyListener getTapListener() {
		return keyListener;
	}

	public void setKeyBackground(@DrawableRes int bg) {
		setKeyBackground(ContextCompat.getDrawable(getContext(), bg));
	}

	/**
	 * A null or single drawable fills both slots of the pair.
	 */
	public void setKeyBackground(@Nullable Drawable bg) {
		if (bg instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable) bg;
			setKeyBackground(new Drawable[]{layerDrawable.getDrawable(0), layerDrawable.getDrawable(1)});
		} else {
			setKeyBackground(new Drawable[]{bg, bg});
		}
	}

	public void setKeyBackground(Drawable[] drawables) {
		// Each call replaces the whole pair with a new KeyDrawables.
		keyBackground = new KeyDrawables(drawables);
	}

	public void setTapListener(KeyListener listener) {
		keyListener = listener;
	}

	public void setTextDetail(int i) {
		textDetail = i;
	}

	public void setTouchable(boolean touchable) {
		this.touchEnabled = touchable;
	}

}
