/*
 * Draws a row of dots showing how many PIN digits have been typed, or, with singleSelect on, which
 * single position is current. The constructor reads dot size, gap, mode, progress, max and a dot
 * drawable from styled attributes; a LayerDrawable supplies separate empty and filled layers, and
 * any other drawable serves for both. onMeasure and onDraw share the same desired-size arithmetic,
 * so the row is centred in whatever bounds the parent gives. setProgress repaints and, when a
 * listener is set, updates the hint text of the PinController held by that listener; setViewPager
 * ties max and progress to a ViewPager2 through a PageListener.
 */
package raldezo.pin;


import paging.PageListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.ContextCompat;
import raldezo.anime.R;

import app.lockscreen.ThemeAttributeIds;

import app.pin.PinController;
import progress.ProgressListener;

import java.util.ArrayList;

public class Indicator extends View {
	public final int dotSize;
	public final int dotGap;
	public final boolean singleSelect;
	public int progress;
	public int max;
	public ProgressListener progressListener;
	public Drawable emptyDrawable;
	public Drawable filledDrawable;

	public Indicator(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Indices below are positions in ThemeAttributeIds.colorAttrs; each attribute falls back
		// to a dimension resource or a literal, so max is 4 and progress 0 when the layout sets
		// neither.
		TypedArray a = context.obtainStyledAttributes(attributeSet, ThemeAttributeIds.colorAttrs);
		dotSize = a.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.indicator_dot_size));
		dotGap = a.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.indicator_dot_gap));
		singleSelect = a.getBoolean(5, false);
		progress = a.getInt(1, 0);
		max = a.getInt(0, 4);
		Drawable drawable = a.getDrawable(2);
		if (drawable != null) {
			setKeyBackground(drawable);
		} else {
			setKeyBackground(R.drawable.indicator_dot2);
		}
		a.recycle();
	}

	/**
	 * Resolves a measure spec: AT_MOST caps the desired size at the spec size, EXACTLY takes the
	 * spec size, and UNSPECIFIED keeps the desired size; for example desired 120 under AT_MOST 100
	 * gives 100.
	 */
	public static int measureDimension(int desired, int measureSpec) {
		int result;
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.AT_MOST:
			result = Math.min(desired, specSize);
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		default:
			result = desired;
			break;
		}
		return result;
	}

	@Override
	public final void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();
		// Skips drawing until layout has given the view a real size.
		if (w <= 0 || h <= 0) {
			return;
		}
		// Splits leftover width evenly on both sides of the row; with dotSize 20, dotGap 10, max 4
		// and no padding the row is 110 wide, so in a 200-wide view the first dot starts at 45.
		float offset = (w - getDesireWidth()) * .5f + getPaddingStart();
		float offsetY = (h - getDesireHeight()) * .5f + getPaddingTop();

		for (int i = 0; i < max; ++i) {
			Drawable drawable;
			// With progress 2 and max 4, the default mode fills dots 0 and 1, while singleSelect
			// fills only dot 2.
			if (!singleSelect && i < progress || singleSelect && i == progress) {
				drawable = filledDrawable;
			} else {
				drawable = emptyDrawable;
			}
			// Each dot's left edge advances by one dot plus one gap.
			Keypad.drawKeyDrawable(drawable, canvas, offset + (dotSize + dotGap) * i, offsetY, dotSize);
		}
	}

	private int getDesireHeight() {
		return dotSize + getPaddingTop() + getPaddingBottom();
	}

	private int getDesireWidth() {
		// Width is max dots plus max - 1 gaps between them, plus start and end padding.
		return dotSize * max + dotGap * (max - 1) + getPaddingStart() + getPaddingEnd();
	}

	public int getKeyGap() {
		return dotGap;
	}

	public int getMax() {
		return max;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = getDesireWidth();
		int desiredHeight = getDesireHeight();

		int width = measureDimension(desiredWidth, widthMeasureSpec);
		int height = measureDimension(desiredHeight, heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	public void setKeyBackground(@DrawableRes int keyDrawable) {
		setKeyBackground(ContextCompat.getDrawable(getContext(), keyDrawable));
	}

	/**
	 * Only a change of max requests layout, because the measured width depends on it; progress
	 * changes need just a redraw.
	 */
	public void setMax(int max) {
		if (this.max != max) {
			this.max = max;
			requestLayout();
		}
	}

	public void setProgress(int progress) {
		// An unchanged value returns early, so neither a redraw nor the listener runs.
		if (this.progress == progress) {
			return;
		}
		this.progress = progress;
		invalidate();
		ProgressListener progressListener = this.progressListener;
		if (progressListener != null) {
			// The listener's value is cast to PinController, and the hint switches between two
			// string resources depending on whether that controller's indicator shows any
			// progress.
			PinController controller = (PinController) progressListener.value;
			int text = controller.indicator.getProgress() > 0 ? 2131951948 : 2131951947;
			controller.hint.setText(text);
		}
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * The pager must already have an adapter, since its item count becomes max; the current item
	 * becomes progress before the PageListener is registered for later page changes.
	 */
	public void setViewPager(@NonNull ViewPager2 viewPager) {
		setMax(viewPager.getAdapter().getItemCount());
		setProgress(viewPager.getCurrentItem());
		PageListener listener = new PageListener(this);
		viewPager.registerOnPageChangeCallback(listener);
	}

	/**
	 * Layer 0 becomes the empty dot and layer 1 the filled dot, so a LayerDrawable here needs at
	 * least two layers.
	 */
	private void setKeyBackground(Drawable keyBackground) {
		if (keyBackground instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable) keyBackground;
			setKeyBackground(layerDrawable.getDrawable(0), layerDrawable.getDrawable(1));
		} else {
			setKeyBackground(keyBackground, keyBackground);
		}
	}

	private void setKeyBackground(Drawable... states) {
		emptyDrawable = states[0];
		filledDrawable = states[1];
	}
}
