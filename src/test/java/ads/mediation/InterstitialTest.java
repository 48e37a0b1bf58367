/*
 * Robolectric tests of the interstitial flow, run through the real AppActivity and AdsSingleton.
 * MMKV keys are set before the activity is built so that they are in place when the app starts.
 * openAndLeave opens a screen and then pops back, which is what triggers a show. The first test
 * moves the limiter's timestamps back instead of waiting, and checks the spacing, the pause and
 * the pause's cache file. The second test registers an extra provider 'X' ahead of 'G' and checks
 * that the ad comes from the next key.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.ads.util.FileChooser;
import app.fragment.util.FragmentUtils;
import raldezo.anime.AppActivity;
import singletons.AdsSingleton;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private AppActivity activity;
    private Screens.UnlockScreen screen;

    /** Opens a screen (which preloads the interstitial), lets the ad load, then leaves the screen. */
    private void openAndLeave() {
        screen = new Screens.UnlockScreen();
        // Showing the file chooser with the screen is what preloads the interstitial; idling lets
        // the load arrive.
        new FileChooser(activity).show(false, screen);
        ShadowLooper.idleMainLooper();
        // Pushing the screen onto its own back stack and idling stands for leaving it, which is
        // when a show happens.
        FragmentUtils.pushFragmentBackStack(screen, screen);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsAreSpacedByIsrAndPausedAfterIT() throws Exception {
        // "iT" is 2 here, so the second show inside the window starts the pause.
        MMKV.defaultMMKV().encode("iT", 2);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        InterstitialAd2 interstitial = AdsSingleton.instance.interstitial;
        openAndLeave();
        // state 1 records that one show has happened in the current window.
        assertEquals(1, interstitial.limiter.state);
        openAndLeave(); // within "isr" (60 s by default) of the last show: nothing is shown
        assertEquals(1, interstitial.limiter.state);

        // Moving the last show time back 61 seconds puts it past the 60-second spacing without
        // waiting.
        interstitial.limiter.expiryTime -= 61_000;
        openAndLeave(); // the second show in the window: the pause starts
        assertEquals(0, interstitial.limiter.state);
        long pauseEnd = interstitial.limiter.loadTime;
        // The pause end is checked to be just under 30 minutes ahead, allowing for time spent in
        // the test.
        assertTrue(pauseEnd > System.currentTimeMillis() + 29 * 60_000L);

        interstitial.limiter.expiryTime -= 61_000;
        // Kept to show that an open during the pause records no new show time.
        long lastShown = interstitial.limiter.expiryTime;
        openAndLeave(); // paused
        assertEquals(lastShown, interstitial.limiter.expiryTime);
        // the pause end survives a restart through the cache file
        Context context = activity.getApplicationContext();
        // A fresh InterstitialAd2 reads the pause end back from disk, not from the running
        // instance.
        assertEquals(pauseEnd, new InterstitialAd2(context).limiter.loadTime);
        File[] files = context.getCacheDir().listFiles();
        // This assumes the cache directory holds exactly one file, which contains the pause end as
        // decimal text.
        assertEquals(String.valueOf(pauseEnd), new String(Files.readAllBytes(files[0].toPath())));
    }

    /** A provider whose every load fails, later. */
    static class FailingProvider implements AdProvider {
        /**
         * Only interstitials matter to these tests, so the other factories return null.
         */
        @Override public void initialize(Context context) { }
        @Override public char getKey() { return 'X'; }
        @Override public AdDialog createRewarded(Context c, RewardedAd l, String unit) { return null; }
        @Override public NativeAdLayout createNative(Context c, NativeAdListener l, String unit) { return null; }

        @Override
        public InterstitialAd createInterstitial(Context context, AdListener listener, String unit) {
            InterstitialAd ad = new lanroro.admob.InterstitialHolder();
            // The listener is called on a later main-loop turn, so nothing happens until the test
            // idles the looper.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdShown(ad));
            return ad;
        }
    }

    @Test
    public void aFailedLoadFallsBackToTheNextKey() {
        // "ic" lists the provider keys in the order they are asked: 'X' first, then 'G'.
        MMKV.defaultMMKV().encode("ic", "XG");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Registered after start-up, alongside the AdMob provider under 'G'.
        AdsSingleton.instance.registry.register(new FailingProvider());
        InterstitialAd2 interstitial = AdsSingleton.instance.interstitial;
        // Nothing is ready yet; this call starts the load from 'X'.
        assertNull(interstitial.getAvailableAd()); // X is asked first
        // Kept to show below that the entry is replaced, not reused.
        ExpiringEntry first = interstitial.currentAd;
        ShadowLooper.idleMainLooper(); // X fails, G is asked, and G's ad arrives
        // lastPosition 1 is the index of 'G' in "XG".
        assertEquals(1, interstitial.lastPosition);
        assertTrue(interstitial.currentAd != first && interstitial.currentAd.isReady());
        assertSame(interstitial.currentAd, interstitial.getAvailableAd());
    }
}
