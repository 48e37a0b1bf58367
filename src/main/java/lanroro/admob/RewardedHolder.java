package lanroro.admob;

import ads.mediation.AdDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedHolder extends AdDialog {

	public RewardedAd rewardedAd;

	/**
	 * rewardedAd must be non-null. DialogFragmentRefresher updates the open dialog.
	 */
	@Override
	public final void show(AppCompatActivity activity) {
		rewardedAd.show(activity, new DialogFragmentRefresher(this));
	}

	@Override
	public final boolean isReady() {
		return rewardedAd != null;
	}

	/**
	 * Clears the content callback before dropping the ad. State -1 makes late load results be ignored.
	 */
	@Override
	public final void release() {
		if (rewardedAd != null) {
			rewardedAd.setFullScreenContentCallback(null);
			rewardedAd = null;
		}
		state = -1;
	}
}
