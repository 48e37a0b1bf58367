/*
 * Dispatches a click by kind to its target. Only kind 10 acts, sending '-' to a PinController as
 * if that key had been pressed; every other kind does nothing.
 */
package click;

import android.view.View;

import app.pin.PinController;

/** Acts on a click; kind picks the action. */
public final class ClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ClickListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		if (kind == 10) {
			// The PIN pad's hint button deletes the last digit, or goes back on an empty input.
			((PinController) target).onKeyPressed('-');
		}
	}
}
