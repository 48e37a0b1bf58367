/*
 * Builds the main screen's notice card about non-personalised ads and appends it to a list.
 * Clicking the card reruns the consent dialog, and its completion callback starts the ad provider
 * again.
 */
package notice;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.moduleloader.ClockStyler;
import listeners.DialogCallback;
import raldezo.anime.AppActivity;
import raldezo.anime.R;
import singletons.AdsSingleton;

/**
 * The main screen's notice that ads are not personalised.
 */
public final class ResourceUtils {
    /** Adds the notice as a card at the end of list; a click opens the consent choices again. */
    public static void showNotice(AppActivity activity, LinearLayout list) {
        CardView card = ClockStyler.createCard(activity);
        // bind takes alternating key and value arguments, and the card's first child is the view
        // that gets filled in.
        ClockStyler.bind("title", activity.getString(R.string.ads_notice_title), "summary", activity.getString(R.string.ads_notice_summary),
                "parent", card.getChildAt(0), "click", (android.view.View.OnClickListener) v ->
                        AdsSingleton.instance.consentManager.showConsentDialog(activity, new DialogCallback(19)));
        // The card is appended only after binding, so it enters the list fully filled.
        list.addView(card);
    }
}
