package raldezo.anime;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ads.mediation.Availability;
import callbacks.LifecycleLogger;
import com.google.android.gms.internal.measurement.i1_2;
import singletons.AdsSingleton;
import app.nav.NavDrawerFragment;

/**
 * The launcher: hosts every screen in container 0x7f0a011a, starting with the main screen.
 */
public class AppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsSingleton.instance.activity = this;
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new LifecycleLogger(this, i1_2.b), true);
        setContentView(R.layout.activity_app);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(2131362074, new NavDrawerFragment(), "@").commit();
        }
    }

    /** Back goes to the current screen first; it is handled there when that screen is available. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(2131362074);
        if (current instanceof Availability && ((Availability) current).isAvailable()) {
            return;
        }
        super.onBackPressed();
    }

    /** The PIN screen of flow sc; the PIN screens join the build in their own issue. */
    public static Fragment pageFor(int sc) {
        return new Fragment();
    }

    /** Goes on to the PIN settings; the PIN screens join the build in their own issue. */
    public void proceed(boolean locked) {
    }

    /** The lock service runs from the app's first start on. */
    @Override
    protected void onStart() {
        super.onStart();
        startService(new android.content.Intent(this, raldezo.core.LockerService.class));
    }

    /** Set once the consent flow of this visit finished; until then the main screen runs it. */
    public boolean consentChecked;

    /** The current activity stays set while paused (a reward arrives then) and goes here. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AdsSingleton.instance.activity == this) {
            AdsSingleton.instance.activity = null;
        }
    }
}
