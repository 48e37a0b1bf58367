/*
 * Opens the donate screen through the navigation drawer's menu and checks its title. Pressing the
 * screen's button shows the "not paid" toast only after the main looper runs again, so the
 * purchase result arrives later, on the looper.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import raldezo.anime.AppActivity;
import raldezo.anime.R;

@RunWith(RobolectricTestRunner.class)
public class DonateHandlerTest {
    @Test
    public void drawerDonateOpensTheScreenAndAPurchaseIsNotPaid() {
        raldezo.anime.Permissions.grantAll();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        NavigationView navigation = activity.findViewById(2131362198);
        // The menu action is performed directly, without opening the drawer. Idling then commits
        // the fragment swap into the container.
        navigation.getMenu().performIdentifierAction(2131951699, 0);
        ShadowLooper.idleMainLooper();
        Fragment donate = activity.getSupportFragmentManager().findFragmentById(2131362074);
        assertTrue(donate instanceof DonateHandler);
        assertEquals("Donate", ((TextView) donate.getView().findViewById(R.id.title)).getText().toString());

        donate.getView().findViewById(R.id.button).performClick();
        assertNull(ShadowToast.getTextOfLatestToast()); // the answer comes later
        ShadowLooper.idleMainLooper();
        // Idling delivers the queued purchase result, which reports that nothing was charged.
        assertEquals("Not paid: nothing was charged.", ShadowToast.getTextOfLatestToast());
    }
}
