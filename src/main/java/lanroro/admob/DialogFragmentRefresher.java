/*
 * When a rewarded ad grants its reward, finds the dialog fragment in a fixed container of the
 * current activity and updates it. The fragment is updated only if it is an AdCallback whose "ras"
 * argument equals the rewarded controller's placement. In that case its "rab" argument is set to
 * true and onAdOpened is called.
 */
package lanroro.admob;

import ads.mediation.AdCallback;
import ads.mediation.RewardedAdController;

import android.os.BaseBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import singletons.AdsSingleton;

import raldezo.anime.AppActivity;

import app.ads.util.FileChooser;

public final class DialogFragmentRefresher implements OnUserEarnedRewardListener {

	public final RewardedHolder owner;

	public DialogFragmentRefresher(RewardedHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onUserEarnedReward(RewardItem reward) {
		RewardedAdController singleton = (RewardedAdController) AdsSingleton.instance.rewardedController;
		// The stored activity is cast to AppActivity, so any other type throws. A null activity
		// leaves no fragment to update.
		AppCompatActivity activity = (AppActivity) AdsSingleton.instance.activity;
		Fragment dialogFragment;
		if (activity != null) {
			dialogFragment = activity.getSupportFragmentManager().findFragmentById(2131362074);
		} else {
			dialogFragment = null;
		}
		if (dialogFragment instanceof AdCallback) {
			BaseBundle arguments = dialogFragment.getArguments();
			// Missing arguments make placement compare with null, which is false. For example,
			// placement "p" and ras "p" match, and only then are rab set and onAdOpened called.
			boolean match = singleton.placement.equals(arguments != null ? arguments.getString("ras") : null);
			if (match) {
				FileChooser.putArgument(dialogFragment, "rab", Boolean.TRUE);
			}
			if (match) {
				((AdCallback) dialogFragment).onAdOpened(singleton.placement);
			}
		}
	}
}
