/*
 * Abstract base of a PIN entry: on construction it sizes the owner's indicator to the entry length
 * and clears it, and subclasses decide matching, input and saving.
 */
package input;

import app.pin.PinController;

/**
 * One PIN entry on a PinController: collects the digits and says what a full input means. The
 * indicator shows one dot per digit of the entry.
 */
public abstract class PinBuffer {
	public final Object owner;

	public PinBuffer(PinController owner, int length) {
		this.owner = owner;
		// setMax comes before setProgress(0) so the indicator starts empty at the new length, for
		// example 4 dots with none filled.
		owner.indicator.setMax(length);
		owner.indicator.setProgress(0);
	}

	public abstract boolean isMatching();

	public abstract StringBuilder getInput();

	public abstract void save();

	/** Back on an empty input; true when the entry handled it. */
	public boolean trySubmit() {
		// The base declines, and subclasses that consume the event override this.
		return false;
	}
}
