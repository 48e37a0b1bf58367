/*
 * Serves as both a consent-info listener and a native-ad listener, and each callback casts a and b
 * to its own types. For consent they are an Activity and a ConsentCallback; for ads, a
 * NativeAdHolder and a NativeAdManager. A relay must therefore be registered only as the listener
 * that matches what it was built with, since a mismatch fails the cast when the callback fires.
 */
package callback;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.mediation.ConsentCallback;
import ads.mediation.NativeAdManager;
import ads.mediation.NativeAdRenderer;
import lanroro.admob.NativeAdHolder;
import singletons.AdsSingleton;

/**
 * Answers of the ad and consent SDKs, by kind. 15: the consent information is up to date, so the
 * form is shown if one is required, then the consent callback completes. 16: a native ad loaded
 * into its holder, which then goes to the screen on show if that screen has no ad yet.
 */
public final class CallbackRelay implements ConsentInformation.OnConsentInfoUpdateSuccessListener, NativeAd.OnNativeAdLoadedListener {
    public final Object a;
    public final int kind;
    public final Object b;

    public CallbackRelay(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentCallback callback = (ConsentCallback) b;
        // The form callback ignores formError, so the consent callback completes whether the form
        // was shown, was not needed or failed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) a, formError -> callback.onComplete());
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAdHolder holder = (NativeAdHolder) a;
        // A holder released while loading drops the late ad.
        if (holder.state == -1) {
            ad.destroy();
            return;
        }
        // The ad, the state and the load time are stored before any screen check, so the holder
        // keeps the ad even when no screen takes it now.
        holder.nativeAd = ad;
        holder.state = 2;
        holder.loadTime = System.currentTimeMillis();
        AdsSingleton ads = AdsSingleton.instance;
        if (!(ads.activity instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        // The screen is whatever fragment currently sits in that container. A screen already
        // present in adsByOwner keeps its own ad, and the manager records this holder only if
        // attachAdFromSource accepts it.
        Fragment screen = ((androidx.fragment.app.FragmentActivity) ads.activity).getSupportFragmentManager().findFragmentById(2131362074);
        NativeAdManager manager = (NativeAdManager) b;
        if (screen instanceof NativeAdRenderer && screen.getView() != null && !manager.adsByOwner.containsKey(screen)
                && ((NativeAdRenderer) screen).attachAdFromSource(holder, (ViewGroup) screen.getView())) {
            manager.bindAd(screen, holder);
        }
    }
}
