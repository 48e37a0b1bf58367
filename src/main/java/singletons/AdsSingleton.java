/*
 * Holds the app's ad objects in one static place, set up in the constructor. It loads the AdMob
 * provider by reflection and registers it in the registry, and uses that same object as the
 * consent manager. It then builds the interstitial, rewarded and native managers from the context.
 * Other code reaches all of these through instance.
 */
package singletons;

import android.content.Context;

import java.lang.reflect.Constructor;

import ads.mediation.AdProvider;
import ads.mediation.AdProviderRegistry;
import ads.mediation.ConsentManager;
import ads.mediation.InterstitialAd2;
import ads.mediation.NativeAdManager;
import ads.mediation.RewardedAdController;

/**
 * The app's ads, built once at start-up: the providers by key (AdMob under 'G'), the interstitial,
 * rewarded and native managers, the consent manager, and the activity on screen.
 */
public final class AdsSingleton {
    /**
     * Set by the constructor, so the most recently built object is the one seen here.
     */
    public static AdsSingleton instance;

    public final AdProviderRegistry registry = new AdProviderRegistry();
    public final InterstitialAd2 interstitial;
    public final RewardedAdController rewardedController;
    public final NativeAdManager nativeAds;
    public ConsentManager consentManager;
    /** The AppActivity on screen: set when it is created and cleared when it is destroyed. */
    public Object activity;

    public AdsSingleton(Context context) {
        // Assigned before the managers below are built, so any code those constructors reach
        // through instance sees this object with its later fields still null.
        instance = this;
        try {
            // The AdMob provider is package-private and kept by name for this look-up.
            Constructor<?> create = Class.forName("lanroro.admob.Admob").getDeclaredConstructor();
            // Without this, newInstance would fail on a constructor that is not public.
            create.setAccessible(true);
            AdProvider admob = (AdProvider) create.newInstance();
            registry.register(admob);
            // The provider object also serves as the consent manager; if it did not implement
            // ConsentManager, the cast would throw ClassCastException, which is not caught here.
            consentManager = (ConsentManager) admob;
        } catch (ReflectiveOperationException e) {
            // A missing class or constructor turns into an unchecked exception, so construction
            // fails outright instead of going on without the provider.
            throw new IllegalStateException(e);
        }
        interstitial = new InterstitialAd2(context);
        rewardedController = new RewardedAdController(context);
        nativeAds = new NativeAdManager(context);
    }
}
