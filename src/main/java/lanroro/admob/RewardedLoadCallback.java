package lanroro.admob;

import ads.mediation.RewardedAd;
import ads.mediation.RewardedAdController;

import android.os.RemoteException;
import android.widget.Button;

import androidx.fragment.app.m_2;

import com.google.android.gms.internal.ads.Yb;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.hc;

import java.lang.ref.Reference;

import o2.j_2;

public final class RewardedLoadCallback extends G2.b_2 {

	public final RewardedHolder holder;

	public final RewardedAd listener;

	public RewardedLoadCallback(RewardedHolder holder, RewardedAd adListener) {
		this.holder = holder;
		this.listener = adListener;
	}

	/**
	 * A failed load goes to the controller's onAdShown unless the holder is released.
	 */
	@Override
	public final void b(j_2 error) {
		if (holder.state != -1) {
			((RewardedAdController) listener).onAdShown(holder);
		}
	}

	/**
	 * Stores the ad and installs the content callback. If the dialog is still held and showing,
	 * its button is enabled.
	 */
	@Override
	public final void d(Object ad) {
		hc loadedAd = (hc) ad;
		if (holder.state != -1) {
			holder.state = 2;
			holder.loadTime = System.currentTimeMillis();
			holder.rewardedAd = loadedAd;
			try {
				Yb remote = loadedAd.a;
				if (remote != null) {
					remote.M0(true);
				}
			} catch (RemoteException e) {
				ed.i("#007 Could not call remote method.", e);
			}
			hc rewardedAd = holder.rewardedAd;
			com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this, 2);
			// Installed on c.r and cleared in RewardedHolder.release, so a released ad stops
			// reporting here.
			rewardedAd.c.r = contentCallback;
			Reference<?> dialogRef = ((RewardedAdController) listener).dialogRef;
			m_2 fragment;
			if (dialogRef != null) {
				fragment = (m_2) dialogRef.get();
			} else {
				fragment = null;
			}
			// Without a live fragment with r of at least 7 and a dialog, the ad is stored without
			// touching the UI.
			if (fragment != null && fragment.r >= 7) {
				g.j_2 dialog = (g.j_2) fragment.w0;
				if (dialog != null) {
					Button button = dialog.w.k;
					button.setText(android.R.string.ok);
					button.setEnabled(true);
				}
			}
		}
	}
}
