package lanroro.admob;

import ads.mediation.AdCallback;
import ads.mediation.RewardedAdController;

import android.os.BaseBundle;

import androidx.fragment.app.q_2;

import core.AdsSingleton;

import g.l_2;

import o2.m_2;

import raldezo.anime.AppActivity;

import app.ads.util.FileChooser;

public final class DialogFragmentRefresher implements m_2 {

	public final RewardedHolder owner;

	public DialogFragmentRefresher(RewardedHolder owner) {
		this.owner = owner;
	}

	/**
	 * Acts only on the fragment with this id in the current activity, and only if it implements
	 * AdCallback.
	 */
	@Override
	public final void b() {
		RewardedAdController singleton = (RewardedAdController) AdsSingleton.instance.rewardedController;
		l_2 activity = (AppActivity) AdsSingleton.instance.activity;
		q_2 dialogFragment;
		if (activity != null) {
			dialogFragment = activity.r().A(2131362074);
		} else {
			dialogFragment = null;
		}
		if (dialogFragment instanceof AdCallback) {
			BaseBundle arguments = dialogFragment.w;
			// No activity or no arguments means no match. placement must be non-null.
			boolean match = singleton.placement.equals(arguments != null ? arguments.getString("ras") : null);
			if (match) {
				// "rab" is set before onAdOpened, so the fragment can read it in that call.
				FileChooser.putArgument(dialogFragment, "rab", Boolean.TRUE);
			}
			if (match) {
				((AdCallback) dialogFragment).onAdOpened(singleton.placement);
			}
		}
	}
}
