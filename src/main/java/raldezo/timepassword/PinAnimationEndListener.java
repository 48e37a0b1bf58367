/*
 * Runs when each progress animation in PinUITime ends and arms the next password to expect. While
 * rounds remain it uses the PIN for the current time; when the index equals the number of times it
 * uses the raw pattern for the final round; beyond that it does nothing. Either way it clears
 * typed input, resets the indicator dots, marks an existing target unconfirmed and stores the new
 * target, wrapping it in TimeTemplateSequence if it has any non-digit character.
 */
package raldezo.timepassword;

import input.PinBuffer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.pin.PasswordEntry;
import app.pin.PinController;

public final class PinAnimationEndListener extends AnimatorListenerAdapter {
	public final PinUITime timeScreen;

	@Override
	public final void onAnimationEnd(Animator animation) {
		String pin;
		if (timeScreen.mIndex < timeScreen.mTimes.length) {
			PinController controller = timeScreen.mFragment.controller;
			if (controller == null) {
				return;
			}
			pin = timeScreen.getPin();
			// Only an entry whose class is exactly PasswordEntry is re-armed; any other entry type
			// stops the listener here.
			if (controller.activeEntry.getClass() != PasswordEntry.class) {
				return;
			}
			PinBuffer entry = controller.activeEntry;
			// Input is emptied before the indicator is set to 0, so the dots match the cleared
			// buffer.
			entry.getInput().setLength(0);
			((PinController) entry.owner).indicator.setProgress(0);
			PasswordEntry pe = (PasswordEntry) controller.activeEntry;
			if (pe.target != null) {
				pe.confirmed = false;
			}
			CharSequence target = pin;
			// A target made only of digits stays a plain string; a single non-digit character is
			// enough to switch to TimeTemplateSequence.
			for (int i = 0; i < pin.length(); i++) {
				if (!Character.isDigit(pin.charAt(i))) {
					target = new TimeTemplateSequence(pin);
					break;
				}
			}
			pe.target = target;
			return;
		}
		// An index past the last round means the confirm dialog is showing, so no new target is
		// armed.
		if (timeScreen.mIndex != timeScreen.mTimes.length) {
			return;
		}
		PinController controller = timeScreen.mFragment.controller;
		if (controller == null) {
			return;
		}
		pin = timeScreen.getPattern();
		if (controller.activeEntry.getClass() != PasswordEntry.class) {
			return;
		}
		PinBuffer entry = controller.activeEntry;
		entry.getInput().setLength(0);
		((PinController) entry.owner).indicator.setProgress(0);
		PasswordEntry pe = (PasswordEntry) controller.activeEntry;
		if (pe.target != null) {
			pe.confirmed = false;
		}
		CharSequence target = pin;
		for (int i = 0; i < pin.length(); i++) {
			if (!Character.isDigit(pin.charAt(i))) {
				target = new TimeTemplateSequence(pin);
				break;
			}
		}
		pe.target = target;
	}

	public PinAnimationEndListener(PinUITime pinTimeFragment) {
		super();
		this.timeScreen = pinTimeFragment;
	}
}
