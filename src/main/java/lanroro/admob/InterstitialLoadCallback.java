package lanroro.admob;

import ads.mediation.AdListener;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.p9;

import o2.j_2;

import v2.J_2;

import z2.a_2;

/**
 * A holder state of -1 means released. Results arriving after release are ignored.
 */
public final class InterstitialLoadCallback extends G2.b_2 {

	public final InterstitialHolder holder;

	public final AdListener listener;

	public InterstitialLoadCallback(InterstitialHolder holder, AdListener adListener) {
		this.holder = holder;
		this.listener = adListener;
	}

	/**
	 * A failed load is reported through onAdShown unless the holder is released.
	 */
	@Override
	public final void b(j_2 error) {
		if (holder.state != -1) {
			listener.onAdShown(holder);
		}
	}

	/**
	 * Marks the holder ready (state 2), records load time and ad, then installs this callback on
	 * the ad.
	 */
	@Override
	public final void d(Object ad) {
		a_2 interstitialAd = (a_2) ad;
		if (holder.state != -1) {
			holder.state = 2;
			holder.loadTime = System.currentTimeMillis();
			holder.ad = interstitialAd;
			p9 loadedAd = (p9) interstitialAd;
			try {
				J_2 remote = loadedAd.c;
				if (remote != null) {
					remote.t2(true);
				}
			} catch (RemoteException e) {
				ed.i("#007 Could not call remote method.", e);
			}
			holder.ad.b(new com.google.ads.mediation.d_2(this, 1));
		}
	}
}
