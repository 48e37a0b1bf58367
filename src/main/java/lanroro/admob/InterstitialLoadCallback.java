/*
 * Fills an InterstitialHolder when the SDK load finishes, unless the holder was released first and
 * has state -1.
 */
package lanroro.admob;

import ads.mediation.AdListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

	public final InterstitialHolder holder;

	public final AdListener listener;

	public InterstitialLoadCallback(InterstitialHolder holder, AdListener adListener) {
		this.holder = holder;
		this.listener = adListener;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		if (holder.state != -1) {
			// A failure is passed to the listener through onAdShown, and the holder stays empty.
			listener.onAdShown(holder);
		}
	}

	@Override
	public final void onAdLoaded(InterstitialAd interstitialAd) {
		if (holder.state != -1) {
			// State 2 and the load time are recorded before the ad is stored. The ad's content
			// callback is created with this object and mode 1.
			holder.state = 2;
			holder.loadTime = System.currentTimeMillis();
			holder.ad = interstitialAd;
			interstitialAd.setImmersiveMode(true);
			holder.ad.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
		}
	}
}
