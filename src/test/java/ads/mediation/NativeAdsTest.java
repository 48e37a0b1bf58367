/*
 * Robolectric tests of native ads placed inside a list screen and shared between stacked screens.
 * The first test shows the ListScreen test fragment through FileChooser, runs the main looper, and
 * then walks the NativeAdAdapter's view types to find where the ad rows sit. The second opens a
 * settings screen, puts a second screen on top, and pops back twice. After each step it checks,
 * through the singleton NativeAdManager, which ad each fragment owns, which ads were released and
 * what is left in the pool. Every navigation step is followed by idling the main looper, because
 * the layout and ad results are only visible after it runs.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.util.FileChooser;
import raldezo.anime.AppActivity;
import singletons.AdsSingleton;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    @Test
    public void listScreensGetOneAdSlotPerPage() {
        // setup() takes the activity through create, start and resume, so fragments shown on it
        // get attached and laid out.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Screens.ListScreen screen = new Screens.ListScreen();
        new FileChooser(activity).show(false, screen);
        ShadowLooper.idleMainLooper(); // the list is laid out, then the ad arrives

        RecyclerView list = screen.recyclerView;
        // The list's adapter must be the NativeAdAdapter wrapping the screen's content adapter,
        // otherwise this cast fails.
        NativeAdAdapter adapter = (NativeAdAdapter) list.getAdapter();
        assertNotNull(adapter.nativeAd);
        // a page is what fits on screen: rows of 100 px, and one of its places is the ad
        int page = (list.getHeight() + 99) / 100 + 1;
        // Worked example: a 700 px list gives (700 + 99) / 100 + 1 = 8, which is seven rows
        // rounded up plus the ad's place.
        List<Integer> slots = new ArrayList<>();
        // Positions are visited in ascending order, so slots lists the ad positions sorted.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) == adapter.adViewType) {
                slots.add(position);
            }
        }
        // The content adapter's 20 rows all stay, and each ad is inserted on top of them, not in
        // place of a row.
        assertEquals(20 + slots.size(), adapter.getItemCount());
        // The first ad follows exactly one content row.
        assertEquals(1, (int) slots.get(0));
        for (int i = 1; i < slots.size(); i++) {
            // Consecutive ads are exactly one page apart, for example positions 1, 9 and 17 when
            // page is 8.
            assertEquals(page, slots.get(i) - slots.get(i - 1));
        }
        // Each page carries page - 1 content rows, so with page 8 at least 20 / 7 = 2 ads (integer
        // division) are needed to reach the end of the 20 rows.
        assertTrue(slots.size() >= 20 / (page - 1));
        // Position 1 sits near the top, so it has been laid out and
        // findViewHolderForAdapterPosition returns a holder for it.
        View adRow = list.findViewHolderForAdapterPosition(1).itemView;
        // The ad row is a CardView whose first child is the NativeAdView.
        assertTrue(((CardView) adRow).getChildAt(0) instanceof NativeAdView);
        // "#i" without an icon: the "Ad" label takes the icon's size, "is" px
        assertEquals(48, adRow.findViewById(2131362192).getLayoutParams().width);
    }

    @Test
    public void screenAdsAreBoundSwappedAndReleasedWithTheScreen() {
        raldezo.anime.Permissions.grantAll();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.findViewById(raldezo.anime.R.id.open_night_mode).performClick(); // a settings screen
        ShadowLooper.idleMainLooper();
        Fragment first = activity.getSupportFragmentManager().findFragmentById(2131362074);
        NativeAdManager manager = AdsSingleton.instance.nativeAds;
        // adsByOwner maps each fragment to the ad it shows, and the settings screen was given one
        // as soon as it opened.
        NativeAdLayout ad = (NativeAdLayout) manager.adsByOwner.get(first);
        assertNotNull(ad);
        View card = first.requireView().findViewById(2131362191);
        assertTrue(card instanceof CardView); // "cv": a card around the ad

        // The next screen shares the ad, and another one loads; back on the first screen, the new
        // ad takes the place of the shared one, which nobody uses any more and is released.
        Fragment second = new app.nav.NightModeSetting();
        // The second screen goes through the same FileChooser path as the list screen in the other
        // test.
        new FileChooser(activity).show(false, second);
        ShadowLooper.idleMainLooper();
        // assertSame proves the second screen reuses the first screen's ad instance instead of
        // loading its own.
        assertSame(ad, manager.adsByOwner.get(second));
        activity.getSupportFragmentManager().popBackStack();
        ShadowLooper.idleMainLooper();
        NativeAdLayout fresh = (NativeAdLayout) manager.adsByOwner.get(first);
        // The first screen now holds a different ad instance, and that ad has finished loading.
        assertTrue(fresh != ad && fresh.isReady());
        assertNotNull(first.requireView().findViewById(2131362191));
        assertFalse(manager.adsByOwner.containsKey(second));
        // -1 is the state a released ad is left in; the fresh ad is checked the same way after the
        // last pop.
        assertEquals(-1, ad.state);
        // manager.ads is the pool, and a released ad is removed from it.
        assertFalse(manager.ads.contains(ad));

        // Leaving the first screen releases its ad too; the ad loaded meanwhile waits in the pool.
        activity.getSupportFragmentManager().popBackStack();
        ShadowLooper.idleMainLooper();
        assertNull(manager.adsByOwner.get(first));
        assertEquals(-1, fresh.state);
        // Exactly one ad stays pooled and the fresh one is released, so the ad left is the one
        // that finished loading in the meantime.
        assertEquals(1, manager.ads.size());
        assertTrue(((NativeAdLayout) manager.ads.get(0)).isReady());
    }
}
