/*
 * On a dialog click, pops the back stack down to and including the entry named by the settings
 * fragment's tag. This closes that entry and everything above it. Nothing is popped if the
 * fragment has no tag.
 */
package app.nav;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;

public final class PopBackStackClickListener implements DialogInterface.OnClickListener {
	public final AppCompatActivity activity;
	public final ClockSettingsFragment fragment;

	public PopBackStackClickListener(AppCompatActivity activity, ClockSettingsFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dlg, int which) {
		FragmentManager fm = this.activity.getSupportFragmentManager();
		String tag = this.fragment.getTag();
		if (tag != null) {
			fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
}
