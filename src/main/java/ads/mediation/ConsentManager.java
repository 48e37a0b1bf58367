package ads.mediation;

import android.app.Activity;
import android.content.Context;

/**
 * Contract for consent dialogs.
 */
public interface ConsentManager {

    /**
     * Loads the consent dialog and shows it.
     *
     * @param activity The hosting activity.
     * @param callback Invoked when the flow has finished.
     */
    void loadAndShowConsentDialog(Activity activity, ConsentCallback callback);

    /**
     * Shows the consent dialog.
     *
     * @param activity The hosting activity.
     * @param callback Invoked when the flow has finished.
     */
    void showConsentDialog(Activity activity, ConsentCallback callback);

    /**
     * Checks whether personalized advertising is permitted.
     *
     * @param context Any context instance.
     * @return {@code true} when personalized ads may be shown.
     */
    boolean canShowPersonalizedAds(Context context);

}
