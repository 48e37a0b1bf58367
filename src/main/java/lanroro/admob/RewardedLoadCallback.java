/*
 * Fills a RewardedHolder when the rewarded load finishes. If the controller's dialog is on screen,
 * it also relabels that dialog's positive button to OK and enables it. Loads that finish after
 * release, when state is -1, are ignored. The listener must be a RewardedAdController, because
 * both callbacks cast it.
 */
package lanroro.admob;

import ads.mediation.RewardedAd;
import ads.mediation.RewardedAdController;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.Reference;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

	public final RewardedHolder holder;

	public final RewardedAd listener;

	public RewardedLoadCallback(RewardedHolder holder, RewardedAd adListener) {
		this.holder = holder;
		this.listener = adListener;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		// On failure the controller receives the still-empty holder through onAdShown.
		if (holder.state != -1) {
			((RewardedAdController) listener).onAdShown(holder);
		}
	}

	@Override
	public final void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd loadedAd) {
		if (holder.state != -1) {
			// The ad is stored with state 2 and its load time before any UI is touched, so isReady
			// is true even when no dialog is shown.
			holder.state = 2;
			holder.loadTime = System.currentTimeMillis();
			holder.rewardedAd = loadedAd;
			loadedAd.setImmersiveMode(true);
			com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = holder.rewardedAd;
			FullScreenAdCallback contentCallback = new FullScreenAdCallback(this, 2);
			// Installed on the ad and cleared in RewardedHolder.release, so a released ad stops
			// reporting here.
			rewardedAd.setFullScreenContentCallback(contentCallback);
			// dialogRef may be null or already cleared, and either case gives a null fragment.
			Reference<?> dialogRef = ((RewardedAdController) listener).dialogRef;
			DialogFragment fragment;
			if (dialogRef != null) {
				fragment = (DialogFragment) dialogRef.get();
			} else {
				fragment = null;
			}
			// Without a live resumed fragment and a dialog, the ad is stored without
			// touching the UI.
			if (fragment != null && fragment.isResumed()) {
				// The dialog is cast to AlertDialog, so the fragment must build one. A fragment
				// with no dialog is skipped.
				AlertDialog dialog = (AlertDialog) fragment.getDialog();
				if (dialog != null) {
					Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
					button.setText(android.R.string.ok);
					button.setEnabled(true);
				}
			}
		}
	}
}
