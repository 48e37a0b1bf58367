/*
 * Applies a typed text size to the dialog's current label when the keyboard's Done action fires,
 * and marks the clock settings as changed.
 */
package app.nav;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ads.util.FileUtils;

public final class FontSizeEditorListener implements TextView.OnEditorActionListener {
	public final ClockSettingsFragment.TextEditDialog owner;
	public final ClockSettingsFragment fragment;
	
	public FontSizeEditorListener(ClockSettingsFragment.TextEditDialog owner, ClockSettingsFragment fragment) {
		this.owner = owner;
		this.fragment = fragment;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		final ClockSettingsFragment fragment = this.fragment;
		ClockSettingsFragment.TextEditDialog dialog = this.owner;
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			try {
				// The value is taken as pixels and raised to at least 1, e.g. 0.5 becomes 1. Text
				// that does not parse as a float is reported to the user and leaves the label
				// unchanged. Done is consumed either way.
				float textSize = Float.parseFloat(v.getText()
					.toString());
				textSize = Math.max(1f, textSize);
				dialog.label
					.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				fragment.changed = true;
			} catch (Exception e) {
				FileUtils.showError(v.getContext(), e.getMessage());
			}
			handled = true;
		}
		return handled;
	}
}
