package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import app.ads.util.FileChooser;
import app.fragment.util.FragmentUtils;
import lanroro.admob.DialogFragmentRefresher;
import raldezo.anime.AppActivity;
import singletons.AdsSingleton;

@RunWith(RobolectricTestRunner.class)
public class RewardedTest {
    @Test
    public void watchingTheAdUnlocksTheItemOnce() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Screens.UnlockScreen screen = new Screens.UnlockScreen();
        new FileChooser(controller.get()).show(false, screen);
        ShadowLooper.idleMainLooper(); // the screen preloads a rewarded ad, which is ready now

        // A used ad is gone: the dialog asks again, and OK waits for the next ad.
        RewardedAdController rewarded = AdsSingleton.instance.rewardedController;
        rewarded.destroyAd(rewarded.currentAd);
        FragmentUtils.showDialogFragment(screen, "Watch an ad to unlock it?", "item1");
        screen.getChildFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) rewarded.dialogRef.get();
        Button ok = ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("item1", screen.requireArguments().getString("ras"));
        TextView message = confirm.getDialog().findViewById(android.R.id.message);
        assertEquals("Watch an ad to unlock it?", message.getText().toString());
        assertEquals("Loading…", ok.getText().toString());
        assertFalse(ok.isEnabled());
        ShadowLooper.idleMainLooper(); // loaded
        assertTrue(ok.isEnabled());

        long before = System.currentTimeMillis();
        ok.performClick();
        ShadowLooper.idleMainLooper(); // shown, reward, dismissed
        assertEquals(Collections.singletonList("item1"), screen.unlocked);
        assertTrue(AdsSingleton.instance.interstitial.limiter.expiryTime >= before);

        controller.pause().resume(); // back from the ad: the item opens, once
        controller.pause().resume();
        assertEquals(Arrays.asList("item1"), screen.opened);
        assertFalse(screen.requireArguments().containsKey("rab"));
    }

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
