package lanroro.admob;

import ads.mediation.NativeAdLayout;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.ed;

public final class NativeAdHolder extends NativeAdLayout {

	public D2.d_2 nativeAd;

	/**
	 * A remote failure is only logged. The reference is still cleared and state set to -1.
	 */
	@Override
	public final void release() {
		if (nativeAd != null) {
			Oa oa = (Oa) nativeAd;
			try {
				oa.a.w();
			} catch (RemoteException e) {
				ed.e("", e);
			}

			nativeAd = null;
		}
		state = -1;
	}

	@Override
	public final boolean isReady() {
		return nativeAd != null;
	}
}
