/*
 * Wires up the pin panel views: title, indicator, keypad and hint, all found under the title's
 * parent. It registers itself as the keypad's tap listener and gives the hint a ripple in the
 * pressed-key colour. Keys reach onKeyPressed, which edits the active PinBuffer's input and
 * mirrors its length on the indicator. When the input reaches the indicator maximum, it either
 * saves the entry or reports a mismatch and shakes the indicator. activeEntry must be set, by
 * PinFragment or startEntry, before keys have any effect.
 */
package app.pin;

import raldezo.anime.R;
import anim.AnimationEndListener;
import layout.PanelLayoutParams;
import res.ColorUtils;
import input.PinBuffer;
import display.DisplayUtils;
import progress.ProgressListener;
import click.ClickListener;
import util.ViewFinder;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import raldezo.pin.Indicator;
import raldezo.pin.Keypad;

public final class PinController implements KeyListener {
	
	public final TextView title;
	public final TextView hint;
	public final Keypad keypad;
	public final Indicator indicator;
	public final PinCallback callback;
	/**
	 * While null, every key press is ignored.
	 */
	public PinBuffer activeEntry;
	
	public PinController(View root, PinCallback callback) {
		//S: Gets the title TextView
		title = root.findViewById(R.id.title);
		// (S) Gets the view as the parent of the title
		final View pinPanel = (View) title.getParent();
		indicator = pinPanel.findViewById(R.id.indicator);
		keypad = pinPanel.findViewById(R.id.keypad);
		// Handle keyboard input
		keypad.setTapListener(this);
		// (S) Set hint
		hint = pinPanel.findViewById(R.id.hint);
		this.callback = callback;
		// S: Uses the pressed key color for the ripple background of the hint
		final Drawable drawable = keypad.getKeyBgPressed();
		Integer color;
		// The fill colour comes from the ShapeDrawable paint, GradientDrawable.getColor on API 24
		// and later, the mFillPaint field read by reflection on older APIs, or ColorDrawable.
		// Anything else, or a failure, falls back to R.color.br_success.
		if (drawable instanceof ShapeDrawable) {
		    color = ((ShapeDrawable) drawable).getPaint().getColor();
		} else if (drawable instanceof GradientDrawable && Build.VERSION.SDK_INT >= 24) {
		    final ColorStateList colors = ((GradientDrawable) drawable).getColor();
		    color = colors != null ? colors.getDefaultColor() : null;
		} else if (drawable instanceof GradientDrawable) {
			try {
				final Paint paint = (Paint) ViewFinder.getPrivateField("mFillPaint", ((GradientDrawable) drawable));
			    color = paint.getColor();
			} catch (Exception e) {
				e.printStackTrace();
				color = null;
			}
		} else if (drawable instanceof ColorDrawable) {
			color = ((ColorDrawable) drawable).getColor();
		} else {
			color = null;
		}
		final ColorStateList rippleColor = ColorStateList.valueOf(
				color == null ? ColorUtils.getColor(keypad.getContext(), R.color.br_success) : color);
		// The oval mask limits the ripple to a circle. There is no content layer.
		final RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, null, new ShapeDrawable(new OvalShape()));
		hint.setBackground(rippleDrawable);
		if (hint.getId() != R.id.pin_panel) {
			// Walks up the parents until pin_panel is found. If it reaches a non-View parent
			// first, the hint gets a 16 dp bottom margin. That path requires the hint's layout
			// params to be PanelLayoutParams.
			for (ViewParent p = hint.getParent(); ; p = p.getParent()) {
				if (!(p instanceof View)) {
					// Not inside the pin panel
					final ViewGroup.MarginLayoutParams lp = (PanelLayoutParams) hint.getLayoutParams();
					lp.bottomMargin = (int) DisplayUtils.dpToPx(hint.getContext(), 16);
					hint.setLayoutParams(lp);
					break;
				}
				if (((View) p).getId() == R.id.pin_panel) {
					break;
				}
			}
		}
		int promptRes;
		// The prompt says continue when the indicator already shows progress, and start otherwise.
		if (indicator.getProgress() > 0) {
			promptRes = R.string.tim_continue;
		} else {
			promptRes = R.string.tim_start;
		}
		
		hint.setText(promptRes);
		indicator.setProgressListener(new ProgressListener(17, this));
		
		hint.setOnClickListener(new ClickListener(10, this));
	}
	// (S) After clicked the the button on the screen
	@Override
	public final void onKeyPressed(char key) {
		if (activeEntry == null) {
			return;
		}
		final StringBuilder input = activeEntry.getInput();
		// Once the input is full, every later key is ignored, including '-'.
		if (input.length() >= indicator.getMax()) {
			return;
		}
		// '-' deletes the last character. On empty input it asks the entry to trySubmit, and
		// requests back only if that returns false.
		if (key == '-') {
			if (input.length() > 0) {
				input.setLength(input.length() - 1);
				indicator.setProgress(input.length());
			} else {
				// Back
				if (!activeEntry.trySubmit()) {
					callback.onBackRequested();
				}
			}
		} else {
			input.append(key);
			indicator.setProgress(input.length());
			// For example, with max 4 the fourth key triggers the check.
			if (input.length() == indicator.getMax()) {
				if (activeEntry.isMatching()) {
					activeEntry.save();
				} else {
					//S: Notifies the callback of the mismatch
					((PinController) activeEntry.owner).callback.onPinMismatch();
					// (S) Shaking the indicator to show the user that the password is wrong
					ObjectAnimator oa = ViewFinder.createShakeAnimator(
							((PinController) activeEntry.owner).indicator,
							((PinController) activeEntry.owner).indicator.getKeyGap());
					// Code 7 with the entry is handed to the listener that runs when the shake
					// ends.
					oa.addListener(new AnimationEndListener(7, activeEntry));
					oa.start();
				}
			}
		}
	}
	// (S) Starts confirming a password of the given length
	public final void startEntry(int numDigits) {
		// Set target length
		activeEntry = new ConfirmEntry(this, numDigits);
		this.callback.showMenu();
	}
}
