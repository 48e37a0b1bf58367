package setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ads.util.FileChooser;
import app.nav.NavDrawerFragment;
import raldezo.anime.AppActivity;
import raldezo.anime.R;

@RunWith(RobolectricTestRunner.class)
public class SetupFragmentTest {
    @Test
    public void afterANewPinDoneGoesBackToTheApp() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // as PinFragment does after a new PIN when no permission is missing
        new FileChooser(activity).show(true, new SetupFragment());
        ShadowLooper.idleMainLooper();
        Fragment setup = activity.getSupportFragmentManager().findFragmentById(2131362074);
        assertEquals("All set", ((TextView) setup.getView().findViewById(R.id.title)).getText().toString());
        TextView done = setup.getView().findViewById(R.id.button);
        assertEquals("Done", done.getText().toString());

        done.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(2131362074) instanceof NavDrawerFragment);
    }
}
