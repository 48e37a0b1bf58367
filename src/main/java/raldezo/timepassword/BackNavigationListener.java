/*
 * Dialog button handler that removes the PIN fragment by popping the back stack inclusively to the
 * entry named by the fragment's tag, so that entry and everything above it go; an untagged
 * fragment leaves the stack unchanged.
 */
package raldezo.timepassword;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;


import androidx.appcompat.app.AppCompatActivity;
import app.pin.PinFragment;

public final class BackNavigationListener implements DialogInterface.OnClickListener {
	public final AppCompatActivity activity;
	public final PinFragment fragment;

	public BackNavigationListener(AppCompatActivity context, PinFragment fragment) {
		this.activity = context;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FragmentManager fm = activity.getSupportFragmentManager();
		String tag = fragment.getTag();
		if (tag != null) {
			fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
}
