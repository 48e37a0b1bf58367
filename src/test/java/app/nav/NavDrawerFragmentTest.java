/*
 * Checks the main screen's toolbar title and drawer header image. It then fires drawer menu items
 * and reads the intents the activity starts: rate, feedback mail, privacy page and share. `open()`
 * performs one menu action and takes the next started intent from the shadow activity, so each
 * call consumes exactly one intent. The test ends by showing that Back closes an open drawer
 * without finishing the activity.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import raldezo.anime.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerFragmentTest {

    private Intent open(AppActivity activity, NavigationView navigation, int item) {
        navigation.getMenu().performIdentifierAction(item, 0);
        // Returns null if the action started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenDrawerItemsAndBack() {
        raldezo.anime.Permissions.grantAll();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(2131362388);
        assertEquals("Anime Lock Screen", toolbar.getTitle().toString());
        NavigationView navigation = activity.findViewById(2131362198);
        assertNotNull(((ImageView) navigation.getHeaderView(0)).getDrawable());

        Intent rate = open(activity, navigation, 2131951662);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=raldezo.anime", rate.getDataString());

        // Feedback goes through a chooser, so the mail intent is carried in the `EXTRA_INTENT`
        // extra. Its subject holds the app name and version, and its body holds a dashed
        // separator.
        Intent feedback = open(activity, navigation, 2131951985).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", feedback.getDataString());
        assertEquals("feedback@example.com", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Anime Lock Screen 1.0", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(feedback.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("------"));

        assertEquals("https://example.com/privacy", open(activity, navigation, 2131951957).getDataString());

        // the toolbar's share action and the drawer's share item are one
        toolbar.getMenu().performIdentifierAction(2131951647, 0);
        // Share is also wrapped in a chooser; the text joins the app name, its tagline and the
        // store link.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Anime Lock Screen: A lock screen whose PIN can follow the time. "
                + "https://play.google.com/store/apps/details?id=raldezo.anime", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Try Anime Lock Screen", share.getStringExtra(Intent.EXTRA_SUBJECT));

        DrawerLayout drawer = activity.findViewById(2131361983);
        // Opened without animation and idled, so the drawer is fully open before Back.
        drawer.openDrawer(Gravity.START, false);
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        // The closing slide advances only as frames are stepped. Sixty 16 ms frames with
        // `computeScroll` each cover about one second.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides shut
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Back was taken by the drawer; the activity stays open.
        assertFalse(activity.isFinishing());
    }
}
