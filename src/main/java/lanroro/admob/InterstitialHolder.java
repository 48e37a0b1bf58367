/*
 * Holds the SDK interstitial. ad stays null until InterstitialLoadCallback sets it, and show needs
 * isReady to be true first.
 */
package lanroro.admob;

import ads.mediation.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

public final class InterstitialHolder extends InterstitialAd {

	public com.google.android.gms.ads.interstitial.InterstitialAd ad;

	@Override
	public final void show(AppCompatActivity activity) {
		ad.show(activity);
	}

	@Override
	public final boolean isReady() {
		return ad != null;
	}

	@Override
	public final void release() {
		if (ad != null) {
			ad.setFullScreenContentCallback(null);

			ad = null;
		}
		// State -1 makes InterstitialLoadCallback drop any load that completes after this call.
		state = -1;
	}
}
