package app.nav;

import android.content.DialogInterface;

import androidx.fragment.app.H_2;
import androidx.fragment.app.I_2;

public final class PopBackStackClickListener implements DialogInterface.OnClickListener {
	public final g.l_2 activity;
	public final ClockSettingsFragment fragment;

	public PopBackStackClickListener(g.l_2 activity, ClockSettingsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int which) {
		I_2 fm = this.activity.r();
		// Acts only when the fragment carries a tag. Otherwise the click does nothing.
		String tag = this.fragment.O;
		if (tag != null) {
			fm.v(new H_2(fm, tag, -1, 1), false);
		}
	}
}
