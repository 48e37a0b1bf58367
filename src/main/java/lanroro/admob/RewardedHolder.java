package lanroro.admob;

import ads.mediation.AdDialog;

import com.google.android.gms.internal.ads.hc;

import g.l_2;

public final class RewardedHolder extends AdDialog {

	public hc rewardedAd;

	/**
	 * rewardedAd must be non-null. DialogFragmentRefresher updates the open dialog.
	 */
	@Override
	public final void show(l_2 activity) {
		rewardedAd.b(activity, new DialogFragmentRefresher(this));
	}

	@Override
	public final boolean isReady() {
		return rewardedAd != null;
	}

	/**
	 * Clears c.r before dropping the ad. State -1 makes late load results be ignored.
	 */
	@Override
	public final void release() {
		if (rewardedAd != null) {
			rewardedAd.c.r = null;
			rewardedAd = null;
		}
		state = -1;
	}
}
