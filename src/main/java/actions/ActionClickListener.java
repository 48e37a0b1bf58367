package actions;

import android.view.View;

/** The time-password builder's buttons; kind 17 is its help (issue 6). */
public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object owner;

	public ActionClickListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
	}
}
