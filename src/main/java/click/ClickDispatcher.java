/*
 * Routes clicks by kind. For kind 16, the clicked view carries a Boolean 24-hour flag in its
 * R.id.example tag and the times in its R.id.tv_time tag. Each click flips the flag and has
 * TimeExampleFragment redraw the times.
 */
package click;

import android.view.View;
import android.widget.TextView;

import raldezo.anime.R;
import raldezo.timepassword.TimeExampleFragment;

/** The time-password example's clicks; kind 16 switches its times between 12 h and 24 h. */
public final class ClickDispatcher implements View.OnClickListener {
	public final int kind;
	public final Object owner;

	public ClickDispatcher(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (kind == 16) {
			// The tag must be set beforehand: unboxing a missing Boolean throws.
			boolean is24Hour = !(Boolean) view.getTag(R.id.example);
			view.setTag(R.id.example, is24Hour);
			((TimeExampleFragment) owner).showTimes((TextView) view, is24Hour, (long[]) view.getTag(R.id.tv_time));
		}
	}
}
