/*
 * Builds the main screen from JSON stored in the default MMKV under "pa" and "vc", then checks the
 * order of the update card and the promo card and that a promo click opens a store listing for its
 * package. It then checks the consent flow: consent was checked with no form, and once
 * "IABTCF_gdprApplies" is 1 and the main screen comes back, its last card says ads are not
 * personalised.
 */
package callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.util.FileChooser;
import raldezo.anime.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class LifecycleLoggerTest {
    /**
     * A card's child 0 holds its rows, and the text is the line-th child of the row-th row; for
     * example, text(card, 0, 0) is the first row's first line.
     */
    private static String text(ViewGroup card, int row, int line) {
        ViewGroup rows = (ViewGroup) card.getChildAt(0);
        return ((TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(line)).getText().toString();
    }

    @Test
    public void mainScreenShowsItsCardsAndRunsTheConsentFlow() {
        MMKV.defaultMMKV().encode("pa", "{\"t\":\"More apps\",\"l\":[{\"p\":\"com.example.clock\",\"t\":\"<b>Clock</b>\",\"s\":\"A clock\"}]}");
        MMKV.defaultMMKV().encode("vc", "{\"v\":5,\"t\":\"Update\",\"s\":\"A new version is out\"}");
        raldezo.anime.Permissions.grantAll();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The scroll view's only child is the LinearLayout that holds the cards in order; the
        // update card comes first, tagged "_0".
        LinearLayout list = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.list)).getChildAt(0);
        assertEquals("_0", list.getChildAt(0).getTag());
        assertEquals("Update", text((CardView) list.getChildAt(0), 0, 0));
        // the promo card and its header go after the first of the main screen's own cards
        assertEquals("More apps", ((TextView) list.getChildAt(2)).getText().toString());
        CardView promo = (CardView) list.getChildAt(3);
        // The title is stored with HTML bold tags but is shown as the plain text Clock.
        assertEquals("Clock", text(promo, 0, 0));
        ((ViewGroup) promo.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the promo row starts a view intent for the store listing of the package named
        // in the JSON.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.clock",
                shadowOf(activity).getNextStartedActivity().getDataString());

        assertTrue(activity.consentChecked); // consent information came, and no form was required

        // Consent given without the choices personalised ads need: the main screen says so.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("IABTCF_gdprApplies", 1).commit();
        // Showing a plain Fragment and popping it brings the main screen back, so it rebuilds its
        // list with the new consent value; the notice is then the list's last card.
        new FileChooser(activity).show(false, new Fragment());
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().popBackStack();
        ShadowLooper.idleMainLooper();
        list = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.list)).getChildAt(0);
        assertEquals("Ads are not personalised", text((CardView) list.getChildAt(list.getChildCount() - 1), 0, 0));
    }
}
