/*
 * Changes the current label's text size by 1 px per click, down for kind 0 and up for any other
 * kind. It then writes the rounded size back into the input and marks the settings as changed.
 */
package app.nav;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

public final class SizeStepListener implements View.OnClickListener {
	public final int kind;
	public final ClockSettingsFragment.TextEditDialog owner;
	public final EditText input;
	public final ClockSettingsFragment fragment;
	
	public SizeStepListener(ClockSettingsFragment.TextEditDialog owner, EditText input, ClockSettingsFragment fragment, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.input = input;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				ClockSettingsFragment.TextEditDialog dialog1 = this.owner;
				float textSize1 = dialog1.label.getTextSize() - 1f;
				// Steps that would land below 1 px are skipped.
				if (textSize1 < 1f) break;
				dialog1.label
					.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
				fragment.changed = true;
				String str1 = String.valueOf(Math.round(textSize1));
				// Clearing and then appending leaves the cursor after the new number. E.g. 24.6 px
				// minus 1 is 23.6, shown as 24.
				input.setText(null);
				input.append(str1);
				break;
			default:
				ClockSettingsFragment.TextEditDialog dialog2 = this.owner;
				float textSize2 = dialog2.label.getTextSize() + 1f;
				// A step that would go past 9999 px is skipped.
				if (textSize2 > 9999f) break;
				dialog2.label
					.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
				fragment.changed = true;
				String str2 = String.valueOf(Math.round(textSize2));
				input.setText(null);
				input.append(str2);
		}
	}
}
