/*
 * Draws a ten-key digit pad as a custom View and turns touches into key presses. onMeasure sets
 * `scale` when the view gets less room than its padded compact size. onDraw and onTouchEvent use
 * that scale, and the centring offset from getKeypadLeft/getKeypadTop, so hit-testing lines up
 * with what is painted. Subclasses supply the compact size and keyAt. onDraw reads key geometry
 * and paints by casting `this` to Keypad, so every subclass must be a Keypad. The pressed key is
 * kept in selectedKey, and a release over that same key is forwarded to keyListener.
 */
package app.pin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import keys.KeyDrawables;
import raldezo.pin.Indicator;
import raldezo.pin.Keypad;

public abstract class BaseKeypad extends View {

	public BaseKeypad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The desired size is the padding plus the compact keypad content on each axis.
		int desiredWidth = getPaddingStart() + getCompactWidth() + getPaddingEnd();
		int desiredHeight = getPaddingTop() + getCompactHeight() + getPaddingBottom();
		int width = Indicator.measureDimension(desiredWidth, widthMeasureSpec);
		int height = Indicator.measureDimension(desiredHeight, heightMeasureSpec);
		// Scale is reset on every measure, so a later, larger layout drops an earlier shrink.
		scale = 1f;
		if (width < desiredWidth || height < desiredHeight) {
			// Will be scaled down
			float ratio = Math.min(width / (float) desiredWidth, height / (float) desiredHeight);
			scale = ratio;
			// Reduce size if not fill-parent
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST &&
					desiredWidth * scale < width) {
				// Under AT_MOST the view shrinks to the scaled content instead of keeping the
				// empty space. Continuing the example, the height of 400 becomes ceil(400 * 0.8) =
				// 320.
				width = (int) Math.ceil(desiredWidth * scale);
			}
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST &&
					desiredHeight * scale < height) {
				height = (int) Math.ceil(desiredHeight * scale);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skip drawing until laid out
		final int width = getWidth(), height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		canvas.save();
		if (scale < 1f) {
			// Scaling is about the view centre, which is the same pivot onTouchEvent inverts.
			canvas.scale(scale, scale, 0.5f * width, 0.5f * height);
		}
		canvas.translate(getKeypadLeft(), getKeypadTop());
		final Keypad keypad = (Keypad) this;
		// Index i selects the character from "1234567890", so index 9 is the '0' key. The same
		// indices are used by keyAt, selectedKey and onTouchEvent.
		for (int i = 0; i < 10; i++) {
			// Keys are laid out in rows of three; "0" sits in the middle of the last row
			final int row = i / 3;
			// Only i = 9 reaches row 3, and it is forced to column 1. For example, i = 5 gives row
			// 1, column 2, which is key '6'. i = 9 gives row 3, column 1.
			final int column = row == 3 ? 1 : i % 3;
			final int keySize = keypad.keySize;
			final float left = (keypad.horizontalGap + keySize) * column;
			final float top = (keypad.verticalGap + keySize) * row;
			final KeyDrawables background = keypad.keyBackground;
			Keypad.drawKeyDrawable((Drawable) (i == keypad.selectedKey ? background.pressed : background.normal),
					canvas, left, top, keySize);
			final char key = "1234567890".charAt(i);
			// textDetail 0 paints only backgrounds and 1 paints the digit centred. Any other value
			// raises the digit by 0.12 of the key size and draws the letter group 0.24 of the key
			// size below centre. '0' has no letters, so it stays centred.
			if (keypad.textDetail != 0) {
				final Paint paint = keypad.textPaint;
				final float size = keySize;
				paint.setTextSize(keypad.textScale * size);
				if (keypad.textDetail == 1) {
					Keypad.drawCenteredText(String.valueOf(key), paint, canvas, left, top, size, 0f);
				} else {
					Keypad.drawCenteredText(String.valueOf(key), paint, canvas, left, top, size,
							key != '0' ? -keySize * 0.12f : 0f);
					final String letters;
					switch (key) {
						case '2':
							letters = "ABC";
							break;
						case '3':
							letters = "DEF";
							break;
						case '4':
							letters = "GHI";
							break;
						case '5':
							letters = "JKL";
							break;
						case '6':
							letters = "MNO";
							break;
						case '7':
							letters = "PQRS";
							break;
						case '8':
							letters = "TUV";
							break;
						case '9':
							letters = "WXYZ";
							break;
						default:
							letters = null;
							break;
					}
					if (letters != null) {
						// The text size is changed here for the letters, which is why it is set
						// again at the top of every key.
						paint.setTextSize(keypad.labelInset * size);
						Keypad.drawCenteredText(letters, paint, canvas, left, top, size, size * 0.24f);
					}
				}
			}
		}
		// Restores the canvas, undoing the scale and translate applied for this draw.
		canvas.restore();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		// With touch disabled, the event gets plain View handling and no key is tracked.
		if (!touchEnabled) {
			return super.onTouchEvent(e);
		}
		// Inverts the draw transform: undo the scale around the centre, then subtract the keypad
		// offset. For example, width 200, scale 0.5 and touch x 150 gives 100 + 50 / 0.5 = 200,
		// minus getKeypadLeft().
		final float x = (0.5f * getWidth() + (e.getX() - 0.5f * getWidth()) / scale) - getKeypadLeft(),
				y = (0.5f * getHeight() + (e.getY() - 0.5f * getHeight()) / scale) - getKeypadTop();
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				int i = keyAt(x, y);
				if (selectedKey != i) {
					selectedKey = i;
					invalidate();
				}
				if (selectedKey == -1) {
					// Returning false on ACTION_DOWN means the view does not take the gesture, so
					// its later events are not delivered here.
					return false;
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				// A press counts only when the finger is lifted over the same key it went down on.
				if (selectedKey >= 0 && selectedKey == keyAt(x, y)) {
					if (keyListener != null) {
						// keyListener must be a PinController, because it is cast before the call.
						final char key = "1234567890".charAt(selectedKey);
						((PinController) keyListener).onKeyPressed(key);
					}
					playSoundEffect(SoundEffectConstants.CLICK);
				}
				// Fall through
			}
			// ACTION_UP falls through to here, so the pressed highlight is always cleared after a
			// release.
			case MotionEvent.ACTION_CANCEL: {
				if (selectedKey != -1) {
					selectedKey = -1;
					invalidate();
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Sliding off the pressed key cancels it. Sliding back later does not reselect it.
				if (selectedKey < 0 || selectedKey == keyAt(x, y)) {
					break;
				}
				if (selectedKey != -1) {
					selectedKey = -1;
					invalidate();
				}
				break;
			}
			default:
				break;
		}
		return true;
	}
	
	/**
	 * Set by onMeasure; it is 1 or a shrink ratio below 1.
	 */
	public float scale;
	/**
	 * -1 means no key is pressed. Any other value indexes "1234567890".
	 */
	public int selectedKey;
	public KeyListener keyListener;
	public boolean touchEnabled;

	public abstract int getCompactWidth();
	public abstract int getCompactHeight();
	public abstract int keyAt(float x, float y);

	/**
	 * Centres the compact keypad horizontally inside the padding. For example, width 300, no
	 * padding and compact width 200 gives a left of 50.
	 */
	public final float getKeypadLeft() {
		return getPaddingStart() + 0.5f * (getWidth() - getPaddingStart() - getPaddingEnd() - getCompactWidth());
	}

	public final float getKeypadTop() {
		return getPaddingTop() + 0.5f * (getHeight() - getPaddingTop() - getPaddingBottom() - getCompactHeight());
	}
}
