/*
 * Runs one of several actions on a dialog button click, picked by the action code given at
 * construction, and casts target to a different type in each case. Code 0 saves the clock
 * settings. Code 1 starts an account chooser from the intruder settings fragment. Code 2 calls
 * showMessage with null and drops an extra status child. Code 3 opens a file chooser, and any
 * other code deletes the selected photo files. The target must have the type its case casts to, or
 * a ClassCastException is thrown.
 */
package app.nav;

import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.List;

import app.fragment.util.FragmentUtils;
import app.intruder.IntruderSettingsFragment;
import app.intruder.PhotoAdapter;
import app.intruder.PhotosFragment;
import raldezo.anime.AppActivity;
import app.ads.util.FileChooser;
import app.ads.util.FileUtils;

@SuppressWarnings("ConstantConditions") public class ActionClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final Object target;
	
	public ActionClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (this.action) {
			case 0:
				ClockSettingsFragment.saveClockSettings((ClockSettingsFragment) this.target);
				break;
			case 1:
				// The confirm dialog is a child fragment, so its parent is the settings fragment
				// that receives the chooser result under request code 1.
				IntruderSettingsFragment frag = (IntruderSettingsFragment) ((IntruderSettingsFragment.ConfirmDialogFragment) target).getParentFragment();
				android.app.Activity activity = ((Fragment) target).requireActivity();
				try {
					Intent intent = AccountManager.newChooseAccountIntent(null, null,
						null, null, null, null, null
					);
					frag.startActivityForResult(intent, 1);
				} catch (Exception e) {
					e.printStackTrace();
					// A failure while building or starting the chooser intent is shown to the user
					// and is not passed on.
					FileUtils.showError(activity, e.getMessage());
				}
				break;
			case 2:
				frag = (IntruderSettingsFragment) ((IntruderSettingsFragment.ErrorDialogFragment) target).getParentFragment();
				FileUtils.showMessage(frag.requireActivity(), null);
				View mainView = frag.getView();
				if (mainView != null) {
					ViewGroup statusView = mainView.findViewWithTag("ire");
					// The third child is removed only when the status group holds exactly three.
					// The delayed transition started just before animates that removal across the
					// whole content view.
					if (statusView.getChildCount() == 3) {
						androidx.transition.TransitionManager.beginDelayedTransition(((ViewGroup) mainView), null);
						statusView.removeViewAt(2);
					}
				}
				break;
			case 3:
				new FileChooser((AppActivity) this.target)
					.show(false, AppActivity.stringOf(11));
				break;
			default:
				PhotosFragment photosFragment = (PhotosFragment) ((PhotosFragment.DeleteConfirmDialog) target).getParentFragment();
				if (photosFragment != null) {
					PhotoAdapter photoAdapter = photosFragment.getPhotoAdapter();
					if (photoAdapter != null) {
						PhotosFragment owner = photoAdapter.fragment;
						// Nothing is deleted unless a selection action mode is active and a
						// selection list exists.
						if (owner.actionMode == null) break;
						List<Boolean> selection = owner.selection;
						if (selection == null) break;
						// The loop walks backward so that removing index i does not shift indices
						// still to be visited. An entry leaves both lists only if its file was
						// actually deleted, which keeps paths and selection aligned. E.g. with
						// selection [true, false, true], index 2 is tried first, then index 0.
						for (int i = selection.size() - 1; i >= 0; --i) {
							if (selection.get(i) && new File((String) photoAdapter.paths.get(i)).delete()) {
								photoAdapter.paths.remove(i);
								selection.remove(i);
							}
						}
						owner.recyclerView.getAdapter().notifyDataSetChanged();
						owner.actionMode.finish();
						FragmentUtils.refreshCachedDialog((androidx.appcompat.app.AppCompatActivity) owner.requireActivity());
					}
				}
		}
	}
}
