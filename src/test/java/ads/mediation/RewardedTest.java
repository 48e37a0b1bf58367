/*
 * Checks that a reward reaches only the screen whose placement matches. UnlockScreen is shown with
 * the extras "ras" and "item2", and the controller's placement is then set to "item1". A reward
 * delivered through DialogFragmentRefresher must then leave the screen's unlocked list empty and
 * its arguments without "rab".
 */
package ads.mediation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.util.FileChooser;
import lanroro.admob.DialogFragmentRefresher;
import raldezo.anime.AppActivity;
import singletons.AdsSingleton;

@RunWith(RobolectricTestRunner.class)
public class RewardedTest {
    @Test
    public void theRewardGoesToTheMatchingScreenOnly() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Screens.UnlockScreen screen = new Screens.UnlockScreen();
        new FileChooser(activity).show(false, screen, "ras", "item2");
        ShadowLooper.idleMainLooper();
        AdsSingleton.instance.rewardedController.placement = "item1";
        new DialogFragmentRefresher(null).onUserEarnedReward(null);
        assertTrue(screen.unlocked.isEmpty());
        assertFalse(screen.requireArguments().containsKey("rab"));
    }
}
