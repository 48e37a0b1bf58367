/*
 * Holds the two key backgrounds unpacked from an array.
 */
package keys;

import android.graphics.drawable.Drawable;

/** The key backgrounds of a keypad: [0] normal, [1] pressed. */
public final class KeyDrawables {
	public final Drawable normal;
	public final Drawable pressed;

	/**
	 * The array needs at least two entries, or the constructor throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public KeyDrawables(Drawable[] drawables) {
		this.normal = drawables[0];
		this.pressed = drawables[1];
	}
}
