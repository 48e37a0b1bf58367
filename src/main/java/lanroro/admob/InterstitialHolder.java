package lanroro.admob;

import ads.mediation.InterstitialAd;

import g.l_2;

import z2.a_2;

public final class InterstitialHolder extends InterstitialAd {

	public a_2 ad;

	/**
	 * ad must be non-null here. Check isReady first.
	 */
	@Override
	public final void show(l_2 activity) {
		ad.c(activity);
	}

	@Override
	public final boolean isReady() {
		return ad != null;
	}

	/**
	 * Detaches the content callback before dropping the ad. State -1 makes pending load results be
	 * ignored.
	 */
	@Override
	public final void release() {
		if (ad != null) {
			ad.b(null);

			ad = null;
		}
		state = -1;
	}
}
