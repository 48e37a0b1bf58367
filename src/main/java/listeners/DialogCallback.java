/*
 * A completion callback for consent flows that acts only for kind 19: it marks the current
 * activity's consent as checked and initializes the ad provider registered under 'G'.
 */
package listeners;

import android.content.Context;

import ads.mediation.AdProvider;
import ads.mediation.ConsentCallback;
import raldezo.anime.AppActivity;
import singletons.AdsSingleton;

/**
 * Ends of dialog flows, by kind. 19: the consent flow of the main screen finished, so the app stops
 * asking and the ad provider starts.
 */
public final class DialogCallback implements ConsentCallback {
    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        if (kind == 19) {
            AdsSingleton ads = AdsSingleton.instance;
            AppActivity activity = (AppActivity) ads.activity;
            // AppActivity clears this reference in onDestroy, so a completion that arrives after
            // the screen is gone does nothing.
            if (activity != null) {
                activity.consentChecked = true;
                // The provider receives the application context, which is not tied to the
                // activity's lifetime.
                Context context = activity.getApplicationContext();
                AdProvider admob = ads.registry.get('G');
                // If no provider is registered under 'G', initialization is skipped.
                if (admob != null) {
                    admob.initialize(context);
                }
            }
        }
    }
}
