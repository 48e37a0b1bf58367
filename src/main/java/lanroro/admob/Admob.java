package lanroro.admob;

import ads.mediation.AdDialog;
import ads.mediation.AdListener;
import ads.mediation.AdProvider;
import ads.ConsentCallback;
import ads.mediation.ConsentManager;
import ads.mediation.InterstitialAd;
import ads.mediation.NativeAdLayout;
import ads.NativeAdListener;
import ads.mediation.RewardedAd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import callback.CallbackRelay;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.C8;
import com.google.android.gms.internal.ads.FF;
import com.google.android.gms.internal.ads.N6;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.Ol;
import com.google.android.gms.internal.ads.Q6;
import com.google.android.gms.internal.ads.S9;
import com.google.android.gms.internal.ads.Xc;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.o7;
import com.google.android.gms.internal.measurement.i1_2;

import common.ViewFinder;

import config.Prefs;

import e3.B_2;
import e3.O_2;
import e3.U_2;
import e3.V_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import m.m_2;

import o2.n_2;
import o2.o_2;

import v2.C0_2;
import v2.D0_2;
import v2.F_2;
import v2.R0_2;
import v2.a0_2;
import v2.r_2;

import z2.a_2;

@Keep
class Admob implements AdProvider, ConsentManager {

	/**
	 * Each load gets a new request object rather than a shared one.
	 */
	public static o2.e adRequest() {
		return new o2.e(new m_2(8));
	}

	/**
	 * Result is the base string up to its first '~', a '/', then the mapped suffix. The base must
	 * contain '~', or substring(0, -1) throws.
	 */
	public static String adUnitId(Context context, int resId, String key) {
		String base = context.getString(2131951657);
		StringBuilder builder = new StringBuilder().append(base.substring(0, base.indexOf('~'))).append('/');
		// A value stored under key overrides the resource default.
		String encoded = Prefs.get(key, context.getString(resId));
		// The unit suffix is stored through a fixed character substitution table.
		char[] decoded = new char[encoded.length()];
		for (int i = 0; i < encoded.length(); i++) {
			char c = encoded.charAt(i);
			// Characters missing from the first table are copied unchanged. Both tables pair up by
			// index, so the second must be at least as long as the first.
			int index = "igyj0zq5wt4kf6blmsr9dhepovcu13n27ax8}BZSXNGTJL{PIHV@MD]Y_F[RUOC-A.QW:,KE\"".indexOf(c);
			if (index != -1) {
				c = "m87tlr9xpuy6njegai14o3b0qvw5khcsd2fzPNRSLHI:{@UDVO\"T.WJ}X_ABKF[C,EG]QYZ-M".charAt(index);
			}
			decoded[i] = c;
		}
		return builder.append(new String(decoded)).toString();
	}

	@SuppressLint("MissingPermission")
	@Override
	public void initialize(Context context) {
		// Only when i1_2.b is set is the request configuration replaced with one listing these
		// devices.
		if (i1_2.b) {
			List<String> testDeviceAddresses = new ArrayList<>();
			n_2 configuration = n_2.DEFAULT;
			List<String> testDevices = Arrays.asList("1E843A7428778B1D97CF4F68F9B7BC52",
					"E3090A4669AE456CDE63B22A8653B677", "5F4203F946D8D6595B92B82FEAE5CB86",
					"835FE14DEABE028BCF188963481F8FD7");
			testDeviceAddresses.clear();

			if (testDevices != null) {
				testDeviceAddresses.addAll(testDevices);
			}
			o_2 requestConfig = new o_2(testDeviceAddresses, configuration);
			D0_2 mobileAdsSettingManager = D0_2.o();

			// Swapped under lock d, which the initialization thread also holds, so setup sees
			// either the old or the new configuration as a whole.
			synchronized (mobileAdsSettingManager.d) {
				o_2 previousConfig = (o_2) mobileAdsSettingManager.g;
				mobileAdsSettingManager.g = requestConfig;

				if ((a0_2) mobileAdsSettingManager.f != null) {
					previousConfig.getClass();
				}
			}
		}
		// Initialization runs on a new thread and initialize returns at once.
		new Thread(() -> {
			D0_2 mobileAdsSettingManager = D0_2.o();
			start: {
				// Only the first call gets past this point. Once a or b is set, setup is skipped
				// and only MobileAds.a() runs.
				synchronized (mobileAdsSettingManager.c) {
					if (mobileAdsSettingManager.a) {
						break start;
					}
					if (mobileAdsSettingManager.b) {
						break start;
					}
					mobileAdsSettingManager.a = true;
				}
				// This throws on the worker thread, not to the caller, and after a is set, so
				// later calls skip setup too.
				if (context == null) {
					throw new IllegalArgumentException("Context cannot be null.");
				}
				synchronized (mobileAdsSettingManager.d) {
					try {
						mobileAdsSettingManager.k(context);
						((a0_2) mobileAdsSettingManager.f).E3(new Ol(1, mobileAdsSettingManager));
						((a0_2) mobileAdsSettingManager.f).s1(new S9());
						((o_2) mobileAdsSettingManager.g).getClass();
						((o_2) mobileAdsSettingManager.g).getClass();
					} catch (RemoteException e) {
						// A remote failure is only logged, and the remaining setup still runs.
						ed.h("MobileAdsSettingManager initialization failed", e);
					}
					Q6.a(context);
					// Exactly one path runs: either executor when its flag and J9 are both on,
					// otherwise synchronously on this worker thread.
					select: {
						if (((Boolean) o7.a.r()).booleanValue()) {
							N6 n6 = Q6.J9;
							r_2 r2 = r_2.d;
							if (((Boolean) r2.c.a(n6)).booleanValue()) {
								ed.b("Initializing on bg thread");
								Xc.a.execute(new C0_2(mobileAdsSettingManager, context, 0));
								break select;
							}
						}
						if (((Boolean) o7.b.r()).booleanValue()) {
							N6 n6 = Q6.J9;
							r_2 r2 = r_2.d;
							if (((Boolean) r2.c.a(n6)).booleanValue()) {
								Xc.b.execute(new C0_2(mobileAdsSettingManager, context, 1));
								break select;
							}
						}
						ed.b("Initializing on calling thread");
						mobileAdsSettingManager.y(context);
					}
				}
			}
			// Runs whether or not setup was skipped.
			MobileAds.a();
		}).start();
	}

	/**
	 * A missing or non-1 gdprApplies allows personalized ads. Otherwise it needs vendor 755
	 * consent, consent for purposes 1, 3 and 4, and for each of 2, 7, 9 and 10 either consent or
	 * legitimate interest. Legitimate interest counts only if vendor 755 also has it.
	 */
	@Override
	public boolean canShowPersonalizedAds(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (sharedPreferences.getInt("IABTCF_gdprApplies", 0) != 1) {
			return true;
		}
		String vendors = sharedPreferences.getString("IABTCF_VendorConsents", null);
		if (!ViewFinder.hasConsent(755, vendors)) {
			return false;
		}
		int[] consentPurpose = new int[]{1, 3, 4};
		String purposes = sharedPreferences.getString("IABTCF_PurposeConsents", null);
		// An empty or missing purpose string denies.
		if (TextUtils.isEmpty(purposes)) {
			return false;
		}
		for (Integer purpose : consentPurpose) {
			if (!ViewFinder.hasConsent(purpose, purposes)) {
				return false;
			}
		}
		String flexVendors = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", null);
		boolean hasFlexVendor = ViewFinder.hasConsent(755, flexVendors);
		String flexPurpose = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", null);
		for (int p : new int[]{2, 7, 9, 10}) {
			if ((!hasFlexVendor || !ViewFinder.hasConsent(p, flexPurpose)) && !ViewFinder.hasConsent(p, purposes)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public InterstitialAd createInterstitial(Context context, AdListener adListener, String placement) {
		InterstitialHolder holder = new InterstitialHolder();
		// The holder is returned before loading ends and the callback fills it in.
		a_2.a(context, adUnitId(context, 2131951779, "ia"), adRequest(), new InterstitialLoadCallback(holder, adListener));
		return holder;
	}

	@Override
	public NativeAdLayout createNative(Context context, NativeAdListener adListener, String placement) {
		NativeAdLayout nativeAdLayout = new NativeAdHolder();
		nativeAdLayout.index = 0;

		o2.c_2 builder = new o2.c_2(context, adUnitId(context, 2131951781, "na"));
		F_2 v = builder.b;

		try {
			v.p0(new C8(1, new CallbackRelay(nativeAdLayout, 16, adListener)));
		} catch (RemoteException e) {
			ed.h("Failed to add google native ad listener", e);
		}
		builder.b(new com.google.ads.mediation.e(nativeAdLayout, 2, adListener));

		j0_2 optionsBuilder = new j0_2(6);
		optionsBuilder.s = true;
		FF ff = new FF();
		ff.a = optionsBuilder.s;
		ff.b = false;
		ff.c = false;
		try {
			v.F2(new O7(4, false, -1, false, 1, new R0_2(ff), false, 0, 0, false, 0));
		} catch (RemoteException e) {
			ed.h("Failed to specify native ad options", e);
		}
		// Loading starts here. The layout is returned before any ad arrives.
		builder.a().a(adRequest());
		return nativeAdLayout;
	}

	@Override
	public AdDialog createRewarded(Context context, RewardedAd adListener, String placement) {
		RewardedHolder holder = new RewardedHolder();
		hc.a(context.getApplicationContext(), adUnitId(context, 2131951786, "ra"), adRequest(), new RewardedLoadCallback(holder, adListener));
		return holder;
	}

	/**
	 * Sets f under lock d before storing params, then runs the info request on executor t. The
	 * outcome reaches listener through the relay.
	 */
	@Override
	public void loadAndShowConsentDialog(Activity activity, ConsentCallback listener) {
		N3.e params = new N3.e(11);
		V_2 form = (V_2) ((O_2) e3.c_2.b(activity).x).a_4();
		CallbackRelay callback = new CallbackRelay(activity, 15, listener);

		i4.i_2 mobileAdsInitRequest = new i4.i_2(12);
		synchronized (form.d) {
			form.f = true;
		}
		form.h = params;
		e3.c_2 informationService = form.b;
		informationService.getClass();
		F2.a_2 requestInfoTask = new F2.a_2(informationService, activity, params, callback, mobileAdsInitRequest);
		((Executor) informationService.t).execute(requestInfoTask);
	}

	/**
	 * Every outcome except showing the form posts the callback to handler B_2.a, so listener is
	 * completed asynchronously.
	 */
	@Override
	public void showConsentDialog(Activity activity, ConsentCallback listener) {
		ConsentDismissListener callback = new ConsentDismissListener(listener, 0);
		e3.m_2 consentForm = (e3.m_2) ((O_2) e3.c_2.b(activity).v).a_4();
		consentForm.getClass();
		B_2.a();
		V_2 consentInformation = (V_2) ((O_2) e3.c_2.b(activity).x).a_4();
		if (consentInformation == null) {
			B_2.a.post(new e3.l_2(callback, 0));
			return;
		}

		// With no stored form and consent still required, the callback fires now. A retry is made
		// only after a first info update and when none is already running.
		if (consentInformation.c.c.get() == null && consentInformation.a() != V3.c_2.NOT_REQUIRED) {
			B_2.a.post(new e3.l_2(callback, 1));
			if (consentInformation.c()) {
				boolean shouldSkipRetry;
				synchronized (consentInformation.e) {
					shouldSkipRetry = consentInformation.g;
				}
				if (!shouldSkipRetry) {
					// Marked as running before the request is queued, so a second call logs
					// instead of retrying.
					consentInformation.b(true);
					N3.e consentRequestParameters = consentInformation.h;
					U_2 successListener = new U_2(consentInformation);
					U_2 failureListener = new U_2(consentInformation);
					e3.c_2 informationService = consentInformation.b;
					informationService.getClass();
					F2.a_2 requestInfoTask = new F2.a_2(informationService, activity, consentRequestParameters, successListener, failureListener);
					((Executor) informationService.t).execute(requestInfoTask);
					return;
				}
			}
			Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInformation.c() + ", retryRequestIsInProgress=" + consentInformation.d());
			return;
		}

		Handler target;
		e3.l_2 task;
		if (consentInformation.a() == V3.c_2.NOT_REQUIRED) {
			target = B_2.a;
			task = new e3.l_2(callback, 2);
		} else {
			e3.j_2 form = (e3.j_2) consentForm.d.get();
			// The form completes callback itself, and the check is queued on executor b.
			if (form != null) {
				form.a(activity, callback);
				M2.n_2 checker = new M2.n_2(19, consentForm);
				consentForm.b.execute(checker);
				return;
			}
			target = B_2.a;
			task = new e3.l_2(callback, 3);
		}
		target.post(task);
	}

	public Admob() {}

	@Override
	public char getKey() {
		return 'G';
	}
}
