/*
 * Starts AppActivity through Robolectric's full setup and then reads the fields of
 * AdsSingleton.instance that start-up filled. The provider registered under 'G' must be of class
 * lanroro.admob.Admob and must also be the consent manager. The interstitial, rewarded and
 * native-ad parts must exist. The singleton's activity reference must survive pause and stop and
 * be cleared only by destroy.
 */
package raldezo.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.mediation.AdProvider;
import singletons.AdsSingleton;

@RunWith(RobolectricTestRunner.class)
public class AdsStartTest {
    @Test
    public void startUpBuildsTheAdsAndKeepsTheActivityUntilItIsDestroyed() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AdsSingleton ads = AdsSingleton.instance;
        AdProvider admob = ads.registry.get('G');
        assertEquals("lanroro.admob.Admob", admob.getClass().getName());
        assertSame(admob, ads.consentManager);
        assertNotNull(ads.interstitial);
        assertNotNull(ads.rewardedController);
        assertNotNull(ads.nativeAds);
        // Only pause and stop run here, so the reference checked next must still point at this
        // activity.
        controller.pause().stop();
        assertSame(controller.get(), ads.activity);
        controller.destroy();
        assertNull(ads.activity);
    }
}
