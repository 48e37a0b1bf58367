/*
 * Checks typed keys against a stored password. The required length is the number of letters and
 * digits in the password. The target stays the plain string when it is all digits and is otherwise
 * wrapped in a TimeTemplateSequence. isMatching compares target and input by content. save reports
 * getMode(), which is 30 unless overridden, and may write a flag to an MMKV store.
 */
package app.pin;

import raldezo.anime.R;
import android.text.TextUtils;

import input.PinBuffer;
import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import raldezo.timepassword.TextDiffAnimator;
import raldezo.timepassword.TimeTemplateSequence;

public class PasswordEntry extends PinBuffer {
	
	public final PinController controller;
	public final boolean isConfirmMode;
	public final StringBuilder input;
	public boolean confirmed;
	public CharSequence target; //S: Storing text to check against user input
	
	public PasswordEntry(PinController controller, String pin, boolean diffPassword) {
		// Only letters and digits count toward the length. For example, "12ab" gives 4 and "1-2"
		// gives 2.
		super(controller, countLettersAndDigits(pin));
		this.controller = controller;
		this.input = new StringBuilder();
		// (S) Checks whether the password has been confirmed
		this.confirmed = !(this.target != null);
		// (S) Stores text as character sequence.
		CharSequence target = pin;
		// A single non-digit character switches the target to TimeTemplateSequence. "1234" stays a
		// String, while "12a4" is wrapped.
		for (int i = 0; i < pin.length(); i++) {
			if (!Character.isDigit(pin.charAt(i))) {
				target = new TimeTemplateSequence(pin);
				break;
			}
		}
		this.target = target;
		this.isConfirmMode = diffPassword;
		// (S) Sets the title to confirm or to enter the password
		final int text = (diffPassword ? R.string.tim_confirm_password : R.string.tim_enter_password);
		TextDiffAnimator.setTextWithAnimation(controller.title, text);
	}
	public int getMode() {
		return 30;
	}

	private static int countLettersAndDigits(String pin) {
		int count = 0;
		for (int i = 0; i < pin.length(); i++) {
			char ch = pin.charAt(i);
			if (Character.isLetterOrDigit(ch)) {
				count ++;
			}
		}
		return count;
	}

	@Override
	public final boolean isMatching() {
		// TextUtils.equals compares character content, so a String target matches a StringBuilder
		// input with the same characters.
		return TextUtils.equals(target, input);
	}
	//S: Returns StringBuilder
	@Override
	public final StringBuilder getInput() {
		return input;
	}
	//S: In confirm mode, starts a confirm entry of the target length and returns true
	@Override
	public final boolean trySubmit() {
		// Outside confirm mode this returns false, which makes PinController fall back to
		// onBackRequested.
		if (isConfirmMode) {
			final int length = target.length();
			controller.startEntry(length);
		}
		
		return isConfirmMode;
	}
	//S: Sends the entered password to the callback
	@Override
	public void save() {
		controller.callback.onPinResult(getMode(), getInput().toString());
		//S: If user has set pattern
		if (confirmed && (this.target instanceof TimeTemplateSequence)) {
			// The "tp" flag is written only when storage is enabled and the target is a
			// TimeTemplateSequence.
			if (!Settings.storageOff) {
				MMKV.mmkvWithID("w8tyqcd0ztdjf2pbq2hwfx73zocl0uw3psetad6lzykmw4rjkb").encode("tp", 1);
			}
		}
	}
}
