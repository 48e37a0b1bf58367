/*
 * Routes a click by kind. Kinds 0 to 2 open the color, text-edit or font-list dialog from the
 * clock options dialog, for the button currently checked in the toggle group. Any other kind
 * treats source as a Snackbar and group as a click listener. The casts in each branch fix what
 * types source and group must have.
 */
package app.nav;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;

public final class ToggleClickListener implements View.OnClickListener {
	public final int kind;
	public final Object source;
	public final Object group;
	
	public ToggleClickListener(Object source, int kind, Object group) {
		this.kind = kind;
		this.source = source;
		this.group = group;
	}
	
	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				ClockSettingsFragment.ClockOptionsDialog dialog1 = (ClockSettingsFragment.ClockOptionsDialog) source;
				// When no button is checked, getCheckedButtonId returns View.NO_ID, and that value
				// is passed on unchanged.
				dialog1.showDialogOfClass(((MaterialButtonToggleGroup) group).getCheckedButtonId(),
					ClockSettingsFragment.ColorOptionsDialog.class);
				break;
			case 1:
				ClockSettingsFragment.ClockOptionsDialog dialog2 = (ClockSettingsFragment.ClockOptionsDialog) source;
				dialog2.showDialogOfClass(((MaterialButtonToggleGroup) group).getCheckedButtonId(),
					ClockSettingsFragment.TextEditDialog.class);
				break;
			case 2:
				ClockSettingsFragment.ClockOptionsDialog dialog3 = (ClockSettingsFragment.ClockOptionsDialog) source;
				dialog3.showDialogOfClass(((MaterialButtonToggleGroup) group).getCheckedButtonId(),
					ClockSettingsFragment.DateListDialog.class);
				break;
			default:
				// Here `group` is a click listener, not a toggle group. It runs before the dismiss.
				Snackbar btn = (Snackbar) source;
				((View.OnClickListener) group).onClick(v);
				btn.dismiss();
		}
	}
}
