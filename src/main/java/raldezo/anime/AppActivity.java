/*
 * The single activity. On create it registers itself with AdsSingleton, logs fragment lifecycles,
 * adds the main NavDrawerFragment under the tag "@", and queues the permission intro when a
 * permission is missing. It lets the current screen take back presses, builds PinFragments by flow
 * code, returns to the main screen's PIN card when asked, and starts the lock service in onStart.
 * AdsSingleton.instance must exist before onCreate, which App.onCreate ensures.
 */
package raldezo.anime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.graphics.Rect;
import android.view.View;

import app.ads.util.FileChooser;
import app.pin.PinFragment;

import ads.mediation.Availability;
import callbacks.LifecycleLogger;
import singletons.AdsSingleton;
import app.nav.DispatchTask;
import app.nav.NavDrawerFragment;
import app.nav.PermissionFragment;

/**
 * The launcher: hosts every screen in container 0x7f0a011a, starting with the main screen.
 */
public class AppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that consent and ad callbacks can reach this screen, and cleared again in
        // onDestroy.
        AdsSingleton.instance.activity = this;
        // Passing true makes the logger also cover fragments nested inside other fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new LifecycleLogger(this, Settings.debug), true);
        setContentView(R.layout.activity_app);
        // This runs only on a fresh start: after recreation the fragment manager restores the main
        // screen itself, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            NavDrawerFragment main = new NavDrawerFragment();
            // The tag "@" is how proceed finds the main screen later, and onBackPressed reads the
            // same container id.
            getSupportFragmentManager().beginTransaction().add(2131362074, main, "@").commit();
            // A permission missing: the intro, whose "Get started" walks the missing asks
            if (PermissionFragment.findMissingPermission(this, 0) != 0) {
                // Posted to the main looper so it runs after the current onCreate returns.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 0, main, 0));
            }
        }
    }

    /** Back goes to the current screen first; it is handled there when that screen is available. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(2131362074);
        // Only a fragment implementing Availability can take back. When isAvailable is true, the
        // activity neither pops nor finishes.
        if (current instanceof Availability && ((Availability) current).isAvailable()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The app's one page factory: the PIN screen of flow sc (0 host only, 10-19 set, 20-29 change,
     * 30-39 verify: 31 remove, 32 PIN settings, 33 time password, 34 recovery).
     */
    public static PinFragment createPinFragment(int sc) {
        PinFragment fragment = new PinFragment();
        // The flow code travels as the "sc" argument, so it survives fragment recreation.
        FileChooser.putArgument(fragment, "sc", sc);
        return fragment;
    }

    /** As createPinFragment. */
    public static Fragment pageFor(int sc) {
        return createPinFragment(sc);
    }

    /**
     * Goes on to the PIN settings, the PIN card of the main screen: back there with the drawer
     * shut and the card in sight. Unless locked (no caller asks that).
     */
    public void proceed(boolean locked) {
        if (locked) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Popping with a null name and INCLUSIVE empties the back stack. The main screen stays
        // because it was added outside the back stack.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The cast expects the "@" fragment to exist, which holds once onCreate has added it.
        NavDrawerFragment main = (NavDrawerFragment) fm.findFragmentByTag("@");
        View card = main.getView().findViewById(R.id.pin_card);
        main.drawerLayout.closeDrawers();
        // Posted so the rectangle is requested after layout gives the card its size, and scrolling
        // parents then bring it into view.
        card.post(() -> card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight())));
    }

    /** The lock service runs from the app's first start on. */
    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart. A foreground-service start requires the service to call
        // startForeground soon after it starts, and repeated starts reach the service that is
        // already running.
        ContextCompat.startForegroundService(this, new android.content.Intent(this, raldezo.core.LockerService.class));
    }

    /** Set once the consent flow of this visit finished; until then the main screen runs it. */
    public boolean consentChecked;

    /** The current activity stays set while paused (a reward arrives then) and goes here. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps an older activity's late destroy from clearing a newer activity that has
        // already registered itself.
        if (AdsSingleton.instance.activity == this) {
            AdsSingleton.instance.activity = null;
        }
    }

    /** As createPinFragment. */
    public static Fragment getScreen(int sc) {
        return createPinFragment(sc);
    }

    /** As createPinFragment. */
    public static Fragment stringOf(int sc) {
        return createPinFragment(sc);
    }

    /** The PIN settings open once the PIN was given (locked false). */
    public void setLocked(boolean locked) {
        proceed(locked);
    }
}
