/*
 * A PIN buffer whose isMatching always returns true, so reaching full length always saves. save
 * reports the input to the owner's callback with mode 10, then posts RunnableTask 22 on the keypad
 * 400 ms later. Constructing it swaps the title text.
 */
package app.pin;

import raldezo.anime.R;
import input.PinBuffer;
import task.RunnableTask;

import raldezo.timepassword.TextDiffAnimator;

/** Use for confirm. */
public final class ConfirmEntry extends PinBuffer {
	
	public final PinController controller;
	public final StringBuilder input;
	
	public ConfirmEntry(PinController controller, int length) {
		super(controller, length);
		this.controller = controller;
		this.input = new StringBuilder();
		final Integer text = R.string.tim_confirm_password_with_length;
		TextDiffAnimator.setTextWithAnimation(controller.title, text);
	}

	@Override
	public final boolean isMatching() {
		// Always matching
		return true;
	}

	@Override
	public final StringBuilder getInput() {
		return input;
	}

	@Override
	public final void save() {
		((PinController) owner).callback.onPinResult(10, getInput().toString());
		// The keypad's handler runs the task after 400 ms, once the result callback has already
		// returned.
		controller.keypad.postDelayed(new RunnableTask(22, this), 400);
	}
}
