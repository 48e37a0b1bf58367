/*
 * Handles clicks on TimePasswordFragment's help button and on its extra-patterns button; the type
 * given at construction picks which screen opens.
 */
package raldezo.timepassword;

import android.view.View;

import app.ads.util.FileChooser;

public final class DialogClickListener implements View.OnClickListener {

	public final int type;
	public final TimePasswordFragment owner;

	public DialogClickListener(TimePasswordFragment owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Type 0 opens the help dialog. Any other value opens CustomTimePasswordFragment.
		switch (type) {
		case 0: {
			TimePasswordFragment owner = this.owner;
			new HelpDialogFragment().show(owner.getParentFragmentManager(), null);
			break;
		}
		default: {
			TimePasswordFragment owner = this.owner;
			// This branch opens its screen through FileChooser with the owner's context, while the
			// help dialog goes through the parent fragment manager.
			new FileChooser(owner.requireContext()).show(false, new CustomTimePasswordFragment());
			break;
		}}
	}
}
