package raldezo.timepassword;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.H_2;

import ui.HostActivity;
import app.pin.PinFragment;

/**
 * Cancel handler. It pops the back stack using fragment.O, and does nothing when fragment.O is
 * null.
 */
public final class BackNavigationListener implements DialogInterface.OnClickListener {
	public final HostActivity activity;
	public final PinFragment fragment;

	public BackNavigationListener(HostActivity context, PinFragment fragment) {
		this.activity = context;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FragmentManager fm = activity.r();
		String tag = fragment.O;
		if (tag != null) {
			fm.v(new H_2(fm, tag, -1, 1), false);
		}
	}
}
