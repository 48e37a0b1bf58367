/*
 * Confirms the time-password flow from the OK button of PinConfirmDialog, which passes the pattern
 * in as pin. It first refreshes the activity's cached dialog through FragmentUtils, then writes
 * the value to a fixed MMKV store, and finally drops the time-password screen by popping the back
 * stack.
 */
package raldezo.timepassword;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;


import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import app.fragment.util.FragmentUtils;

import androidx.appcompat.app.AppCompatActivity;
import app.pin.PinFragment;

/**
 * OK handler. It stores the pattern under key "mm" unless Settings.storageOff is set, then leaves the
 * time-password screen.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class SaveAndExitListener implements DialogInterface.OnClickListener {
	public final PinFragment fragment;
	public final AppCompatActivity activity;
	public final String pin;

	public SaveAndExitListener(PinFragment fragment, AppCompatActivity activity, String pin) {
		this.fragment = fragment;
		this.activity = activity;
		this.pin = pin;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppCompatActivity activity = this.activity;
		FragmentUtils.refreshCachedDialog(activity);
		if (!Settings.storageOff) {
			// encode overwrites any earlier value under the same key in this store.
			MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("mm", pin);
		}
		FragmentManager fm = activity.getSupportFragmentManager();
		// newest back stack entry whose name starts with the TimePasswordFragment class name
		String name = TimePasswordFragment.class.getName();
		String tag = null;
		// Searching from the top finds the most recent match when several entries qualify; with
		// none, nothing is popped.
		for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
			String entryName = fm.getBackStackEntryAt(i).getName();
			if (entryName != null && entryName.startsWith(name.concat("@"))) {
				tag = entryName;
				break;
			}
		}
		if (tag != null) {
			// The inclusive pop removes that entry and every entry above it, including the PIN
			// fragment.
			fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

}
