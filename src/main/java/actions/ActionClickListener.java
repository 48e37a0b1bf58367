package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import raldezo.timepassword.HelpDialogFragment;

/** The time-password builder's buttons; kind 17 is its help. */
public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object owner;

	public ActionClickListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (kind == 17) {
			new HelpDialogFragment().show(((Fragment) owner).getParentFragmentManager(), null);
		}
	}
}
