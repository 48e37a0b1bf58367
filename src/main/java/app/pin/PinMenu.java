/*
 * Gives a PIN fragment's menu one always-visible "time password" action. Selecting it opens a
 * TimePasswordFragment through a FileChooser built on that fragment's activity.
 */
package app.pin;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import app.ads.util.FileChooser;
import raldezo.anime.R;
import raldezo.timepassword.TimePasswordFragment;

/** The menu of a PIN screen that takes a new PIN: a time password may be chosen instead. */
public final class PinMenu implements MenuProvider {
	public final PinFragment fragment;

	public PinMenu(PinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
		// The string resource id doubles as the item id. onMenuItemSelected never checks the id,
		// because this is the only item the provider adds.
		menu.add(0, R.string.time_password, 0, R.string.time_password).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		// requireActivity throws if the fragment is detached when the item is tapped. Returning
		// true marks the selection as handled.
		new FileChooser(fragment.requireActivity()).show(true, new TimePasswordFragment());
		return true;
	}
}
