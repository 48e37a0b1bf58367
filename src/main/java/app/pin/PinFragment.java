/*
 * Hosts the pin panel. onViewCreated reads the screen mode from the "sc" argument and compares it
 * with whether a password is stored under "mm". It then either pops this fragment or builds a
 * PinController with the entry for that mode range. As the PinCallback, it routes mode 30 results
 * by "sc" value to store, remove, unlock or navigate, and adds the menu for mode 20. Every result
 * then notifies pinUi. pinUi is built from the "ui" argument and pruned of dead parts after each
 * dispatch.
 */
package app.pin;

import app.ads.util.FileChooser;
import app.fragment.util.FragmentUtils;
import app.intruder.IntruderFragment;
import raldezo.anime.R;
import app.nav.PermissionFragment;
import setup.SetupFragment;
import androidx.appcompat.app.AppCompatActivity;
import ads.mediation.AdLifecycle;
import layout.PanelLayoutParams;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import raldezo.anime.AppActivity;
import raldezo.intruder.IntruderUtils;
import raldezo.timepassword.TimePasswordFragment;

//Used to create basic UI for 3 types of passwords
public final class PinFragment extends Fragment implements AdLifecycle, PinCallback {
	
	public PinController controller;

	public PinUi pinUi;

	/** Opens the app screen with the given id. */
	public static void openScreen(Fragment fragment, int screen, Object... args) {
		// The fragment's activity must be an AppActivity.
		final AppActivity activity = (AppActivity) fragment.getActivity();
		new FileChooser(activity).show(false, AppActivity.getScreen(screen), args);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tim_fragment_pin_panel, container, false);
	}
	//S: Creates and listeners PinController and its methods when the view is created
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {

		int mode;
		BaseBundle arguments = getArguments();
		Object mode2;
		// Missing arguments give mode 0. That matches no range below, so activeEntry stays null
		// and keys do nothing.
		if (arguments != null && (mode2 = arguments.get("sc")) != null) {
			mode = (Integer) mode2;
		} else {
			mode = 0;
		}
		//S: Get the saved password
		String timePassword = Settings.getString("mm", null);
		boolean timePasswordSet = timePassword != null;
		//S: Checks whether there is a password set, and whether the fragment is in confirmation mode
		if (timePasswordSet && (mode >= 10 && mode < 20)
				|| (!timePasswordSet && (mode >= 20 && mode < 40))) {
			// Nothing to do in this state, so pop this fragment
			final FragmentManager fragmentMgr = requireActivity().getSupportFragmentManager();
			final String tag;
			// Without a tag nothing is popped, and the view stays up with no controller.
			if ((tag = getTag()) != null) {
				fragmentMgr.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		} else {
			//S: Sets basic text display in PinController based on mode
			controller = new PinController(view, this);
			if (mode >= 10 && mode < 20) {
				// Confirm password text length
				controller.startEntry(4);
			} else if (mode >= 20 && mode < 30) {
				// Set short-code password
				controller.activeEntry = new ShortCodeEntry(controller, timePassword);
			} else if (mode >= 30 && mode < 40) {
				// Set password
				controller.activeEntry = new PasswordEntry(controller, timePassword, false);
			}
			//S: Tries to set pinUI, calls its onViewCreated variant in CompositePinUI, and removes any dead PinUIs along the way
			PinUi pinUi;
			// Passing the current pinUi lets create reuse instances of the same class when the
			// view is recreated.
			this.pinUi = pinUi = PinUi.create(this, this.pinUi);
			if (pinUi != null) {
				pinUi.onViewCreated(this, view);
				// Pruned right after dispatch, because a part may call setDead inside
				// onViewCreated.
				this.pinUi = pinUi = PinUi.removeDeadPinUIs(pinUi);
			}
		}
	}
	
	@Override
	public final void onPinMismatch() {
		PinUi ui;
		if ((ui = pinUi) != null) {
			ui.onMismatch();
			pinUi = ui = PinUi.removeDeadPinUIs(ui);
		}
	}

	
	@Override
	public final void onBackRequested() {
		requireActivity().onBackPressed();
	}
	//S: Called by PinController to display the menu
	@Override
	public final void showMenu() {
		addMenuToolbar();
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		PinUi ui;
		if ((ui = pinUi) != null) {
			ui.onDestroyView();
			pinUi = ui = PinUi.removeDeadPinUIs(ui);
		}
		// The controller is dropped with the view and rebuilt in the next onViewCreated.
		controller = null;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		PinUi ui;
		if ((ui = pinUi) != null) {
			ui.onDestroy();
			pinUi = ui = PinUi.removeDeadPinUIs(ui);
		}
	}

	@Override
	public final void attachListener(AppCompatActivity a) {
		FragmentUtils.refreshCachedDialog(a);
	}

	@Override
	public final void dispose() {
		FragmentUtils.checkExpiry();
	}
	
	public final void addMenuToolbar() {
		final View view;
		if ((view = getView()) == null) {
			return;
		}
		// The "#menu" tag stops repeated showMenu calls from adding a second toolbar.
		View menu = view.findViewWithTag("#menu");
		if (menu != null) {
			return;
		}
		final Toolbar toolbar = new Toolbar(view.getContext(), null);
		toolbar.addMenuProvider(new PinMenu(this));
		final PanelLayoutParams lp = new PanelLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.anchor = 0;
		toolbar.setTag("#menu");
		((ViewGroup) view).addView(toolbar, lp);
	}
	//S: handles the pinUI match based on the mode saved in PinBuffer class
	@Override
	public final void onPinResult(int mode, String pin) {
		// PasswordEntry reports 30 and ShortCodeEntry reports 20. ConfirmEntry's 10 skips both
		// branches and only reaches pinUi.onMatch.
		if (mode == 30) {
			final AppActivity activity = (AppActivity) getActivity();

			//S: Reads the screen mode from the arguments
			int mode2;
			BaseBundle arguments2 = getArguments();
			Object mode3;
			// Reads "sc" with the same default of 0 as onViewCreated, so mode 0 matches no case.
			if (arguments2 != null && (mode3 = arguments2.get("sc")) != null) {
				mode2 = (Integer) mode3;
			} else {
				mode2 = 0;
			}

			switch(mode2) {
				//S: Enter PIN before going to Setup
				case 10: {
					if (!Settings.storageOff) {
						// Stores the entered PIN under "mm", unless storage is off.
						MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("mm", pin);
					}
					// Navigate to setup
					if (Settings.getBoolean("sp", false)) {
						FragmentUtils.pushFragmentBackStack(this, this);
					} else {
						FileChooser h = new FileChooser(activity);
						int permissions = PermissionFragment.findMissingPermission(activity, 0);
						// A result of 0 means nothing is missing, so SetupFragment opens.
						// Otherwise the permission screen for that result opens.
						h.show(true, permissions == 0
								? new SetupFragment() : PermissionFragment.newInstance(permissions));
					}
					break;
				}
				//S: Create short-code time password
				case 20: {
					if (!Settings.storageOff) {
						MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("mm", pin);
					}
					FragmentUtils.pushFragmentBackStack(this, this);
					break;
				}
				//S: Remove the saved password
				case 31: {
					// Removes the stored password, which is the value onViewCreated checks.
					String[] keys = {"mm"};
					if (!Settings.storageOff) {
						MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").removeValuesForKeys(keys);
					}
					FragmentUtils.pushFragmentBackStack(this, this);
					break;
				}
				case 32: {
					activity.setLocked(false);
					break;
				}

				case 33: {
					// Launch new Secondary Password ui
					new FileChooser(activity).show(true, new TimePasswordFragment());
					break;
				}
				// (S) Recovery password confirmed
				case 34: {
					// Forwards to the PinUi of the fragment just below this one in the back stack.
					PinUi.onRecoveryPasswordConfirmed(this);
					break;
				}
				// Check for dismissing intruder screen
				case 11: {
					if (!Settings.storageOff) {
						MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("mm", pin);
					}
					FragmentUtils.refreshCachedDialog(activity);
					// Pop the intruder screen from the back stack
					final FragmentManager fragmentMgr = activity.getSupportFragmentManager();
					final String name = IntruderFragment.class.getName();
					int i;
					// Scans from the top for an entry named with IntruderFragment's class name
					// plus "@". It pops that entry and everything above it.
					for (i = fragmentMgr.getBackStackEntryCount() - 1; i >= 0; --i) {
						final String name2;
						if ((name2 = fragmentMgr.getBackStackEntryAt(i).getName()) != null && name2.startsWith(name + "@")) {
							break;
						}
					}
					if (i >= 0) {
						fragmentMgr.popBackStack(
								fragmentMgr.getBackStackEntryAt(i).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}
					// The intruder screen is shown again after the old one is popped.
					IntruderUtils.showIntruderScreen(activity);
					break;
				}
				default:
					break;
			}
		} else if (mode == 20) {
			// Short-code entry accepted
			addMenuToolbar();
		}
		// Notify the pin UI
		PinUi ui;
		// Runs for every result mode, after the mode routing above.
		if ((ui = pinUi) != null) {
			ui.onMatch();
			pinUi = ui = PinUi.removeDeadPinUIs(ui);
		}
	}
}
