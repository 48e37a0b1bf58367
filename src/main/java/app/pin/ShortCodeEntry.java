/*
 * A PasswordEntry that reports results with mode 20. After the base save, it posts RunnableTask 21
 * on the keypad 400 ms later.
 */
package app.pin;

import task.RunnableTask;

public final class ShortCodeEntry extends PasswordEntry {
	
	/**
	 * The same controller passed to the superclass, kept for the delayed post in save.
	 */
	public final PinController controller2;
	
	public ShortCodeEntry(PinController controller, String pin) {
		super(controller, pin, false);
		this.controller2 = controller;
	}

	@Override
	public final void save() {
		super.save();
		controller2.keypad.postDelayed(new RunnableTask(21, this), 400);
	}
	//S: Gets the mode
	@Override
	public final int getMode() {
		return 20;
	}
}
