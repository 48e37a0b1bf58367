/*
 * Implements the app's ad-provider and consent contracts on top of the Google Mobile Ads SDK and
 * the User Messaging Platform. Each create method starts an asynchronous load and returns an empty
 * holder at once. A load callback fills that holder later, so callers must check isReady before
 * showing. Ad unit IDs are built by adUnitId from a string resource and a value read through
 * Prefs. canShowPersonalizedAds reads the IAB TCF values that the consent platform keeps in the
 * default shared preferences.
 */
package lanroro.admob;

import ads.mediation.AdDialog;
import ads.mediation.AdListener;
import ads.mediation.AdProvider;
import ads.mediation.ConsentCallback;
import ads.mediation.ConsentManager;
import ads.mediation.InterstitialAd;
import ads.mediation.NativeAdLayout;
import ads.mediation.NativeAdListener;
import ads.mediation.RewardedAd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import callback.CallbackRelay;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import raldezo.anime.Settings;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import common.ViewFinder;

import prefs.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
class Admob implements AdProvider, ConsentManager {

	/**
	 * Each call builds a new request with no extras, and all three loads in this class use it.
	 */
	public static AdRequest adRequest() {
		return new AdRequest.Builder().build();
	}

	public static String adUnitId(Context context, int resId, String key) {
		String base = context.getString(2131951657);
		// The prefix is the text of this string resource before its first '~', followed by '/'. A
		// resource without '~' makes indexOf return -1, and substring then throws.
		StringBuilder builder = new StringBuilder().append(base.substring(0, base.indexOf('~'))).append('/');
		// The encoded suffix is read from Prefs under key, with the resId string passed as the
		// fallback.
		String encoded = Prefs.getString(key, context.getString(resId));
		// The unit suffix is stored through a fixed character substitution table.
		char[] decoded = new char[encoded.length()];
		for (int i = 0; i < encoded.length(); i++) {
			char c = encoded.charAt(i);
			// A character found in the first table is swapped for the character at the same index
			// in the second. Any character missing from the table is copied unchanged.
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
		// Only when Settings.debug is set is the request configuration replaced with one listing these
		// devices.
		if (Settings.debug) {
			List<String> testDeviceAddresses = new ArrayList<>();
			List<String> testDevices = Arrays.asList("1E8AF6F4F3BACA474A8E407141E11AB9",
					"E3090A4669AE456CDE63B22A8653B677", "5F4203F946D8D6595B92B82FEAE5CB86",
					"835FE14DEABE028BCF188963481F8FD7");
			testDeviceAddresses.clear();

			if (testDevices != null) {
				testDeviceAddresses.addAll(testDevices);
			}
			MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceAddresses).build());
		}
		// SDK initialization runs on a new thread, so this method returns without waiting for it.
		new Thread(() -> MobileAds.initialize(context)).start();
	}

	@Override
	public boolean canShowPersonalizedAds(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing gdprApplies value reads as 0. Outside GDPR, or before any consent data is
		// stored, personalized ads are therefore allowed.
		if (sharedPreferences.getInt("IABTCF_gdprApplies", 0) != 1) {
			return true;
		}
		String vendors = sharedPreferences.getString("IABTCF_VendorConsents", null);
		// Vendor 755 must have consent in the stored vendor string, or the answer is false before
		// any purpose is checked.
		if (!ViewFinder.hasConsent(755, vendors)) {
			return false;
		}
		int[] consentPurpose = new int[]{1, 3, 4};
		String purposes = sharedPreferences.getString("IABTCF_PurposeConsents", null);
		// Purposes 1, 3 and 4 need explicit consent, and an empty or missing purpose string fails
		// at once.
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
		// Purposes 2, 7, 9 and 10 pass on consent, or on legitimate interest when vendor 755 also
		// has legitimate interest. For example, purpose 7 with no consent but with both
		// legitimate-interest entries set still passes.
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
		// The holder is returned before loading ends, and InterstitialLoadCallback later fills it
		// or reports the failure.
		com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId(context, 2131951779, "ia"), adRequest(), new InterstitialLoadCallback(holder, adListener));
		return holder;
	}

	@Override
	public NativeAdLayout createNative(Context context, NativeAdListener adListener, String placement) {
		NativeAdLayout nativeAdLayout = new NativeAdHolder();

		// The relay receives the loaded native ad and the failure listener receives load errors,
		// both bound to the same holder. Videos start muted.
		AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId(context, 2131951781, "na"));
		builder.forNativeAd(new CallbackRelay(nativeAdLayout, 16, adListener));
		builder.withAdListener(new NativeAdFailureListener(nativeAdLayout, 2, adListener));
		builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
		builder.build().loadAd(adRequest());
		return nativeAdLayout;
	}

	@Override
	public AdDialog createRewarded(Context context, RewardedAd adListener, String placement) {
		RewardedHolder holder = new RewardedHolder();
		// The rewarded load is given the application context, while the interstitial load takes
		// the context passed in.
		com.google.android.gms.ads.rewarded.RewardedAd.load(context.getApplicationContext(), adUnitId(context, 2131951786, "ra"), adRequest(), new RewardedLoadCallback(holder, adListener));
		return holder;
	}

	/**
	 * Requests the consent information; the relay then shows the form if one is required and
	 * completes listener. A failed request completes nothing.
	 */
	@Override
	public void loadAndShowConsentDialog(Activity activity, ConsentCallback listener) {
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
		CallbackRelay callback = new CallbackRelay(activity, 15, listener);
		UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity, params, callback, formError -> { });
	}

	/**
	 * Shows the privacy options form; listener is completed when it is dismissed.
	 */
	@Override
	public void showConsentDialog(Activity activity, ConsentCallback listener) {
		UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentDismissListener(listener, 0));
	}

	public Admob() {}

	@Override
	public char getKey() {
		return 'G';
	}
}
