/*
 * A Runnable whose kind picks which of three steps it performs on target. Kinds 21 and 22 drive
 * the PIN-entry flow, and kind 19 starts an animation. target must be of the type its kind
 * expects, or the cast throws ClassCastException. Any other kind does nothing.
 */
package task;

import app.pin.ConfirmEntry;
import app.pin.PasswordEntry;
import app.pin.ShortCodeEntry;

/** The app's delayed steps (PIN entry, preview animation); kind picks the step. */
public final class RunnableTask implements Runnable {
	public final int kind;
	public final Object target;

	public RunnableTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
			case 21: {
				// The old PIN was right: a new one of 4 digits follows.
				((ShortCodeEntry) target).controller2.startEntry(4);
				break;
			}
			case 22: {
				// The new PIN was typed once: it is asked again to confirm it.
				ConfirmEntry entry = (ConfirmEntry) target;
				// The controller's active entry is replaced, so the next input goes to this
				// PasswordEntry, built from the text typed so far.
				entry.controller.activeEntry = new PasswordEntry(entry.controller, entry.input.toString(), true);
				break;
			}
			case 19: {
				// A preview animation starts.
				((android.animation.Animator) target).start();
				break;
			}
		}
	}
}
