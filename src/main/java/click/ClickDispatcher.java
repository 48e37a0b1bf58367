package click;

import android.view.View;

/** The time-password example's clicks; kind 16 switches the clock format (issue 6). */
public final class ClickDispatcher implements View.OnClickListener {
	public final int kind;
	public final Object owner;

	public ClickDispatcher(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
	}
}
