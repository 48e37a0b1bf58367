package lanroro.admob;

import ads.mediation.NativeAdLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHolder extends NativeAdLayout {

	public NativeAd nativeAd;

	/**
	 * Destroys the ad, clears the reference and sets state to -1.
	 */
	@Override
	public final void release() {
		if (nativeAd != null) {
			nativeAd.destroy();

			nativeAd = null;
		}
		state = -1;
	}

	@Override
	public final boolean isReady() {
		return nativeAd != null;
	}
}
