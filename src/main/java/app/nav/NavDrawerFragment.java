/*
 * Hosts the drawer screen. It inflates the layout, connects the DrawerLayout to an
 * ActionBarDrawerToggle and attaches click listeners. Most listeners open a settings fragment
 * through FileChooser; the PIN card buttons use action codes instead. Navigation-view selections
 * are routed to onMenuItemSelected, which opens the store page, an email draft, a web page, a
 * share sheet or other screens. drawerLayout is set only between onViewCreated and onDestroyView,
 * and isAvailable dereferences it.
 */
package app.nav;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;
import com.google.android.material.navigation.NavigationView;

import ads.mediation.Availability;
import compat.MenuCallbacks;
import display.DisplayUtils;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;
import prefs.Prefs;
import raldezo.anime.App;
import raldezo.anime.AppActivity;
import app.ui.ClickHandler;
import app.ads.util.FileChooser;
import app.ads.util.FileUtils;
import views.ViewFinder;

public class NavDrawerFragment extends Fragment implements OnNavigationItemSelectedListener, Availability, MenuCallbacks {
    /**
     * Set in onViewCreated and nulled in onDestroyView. It is null whenever no view exists.
     */
    public DrawerLayout drawerLayout;

    /**
     * Returns true only after closing the drawers, and only when the start drawer is open. Without
     * a start drawer it returns false and leaves the layout untouched.
     */
    @Override
    public final boolean isAvailable() {
        if (this.drawerLayout.isDrawerOpen(8388611)) {
            this.drawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    @Override
    public final void onOptionsMenuClosed(Menu menu) {
    }

    /**
     * Items are dispatched by resource id, and an id with no branch is ignored. The result of getActivity()
     * must be an AppActivity or the cast throws.
     */
    public final void onMenuItemSelected(MenuItem item) {
        AppActivity atv = (AppActivity)this.getActivity();
        int id = item.getItemId();
        // If a value is stored under "mm", a FileChooser shows the page from
        // AppActivity.pageFor(32). Otherwise the activity proceeds with false.
        if(id == 2131951817) {
            App.get(atv);
            if(Settings.getString("mm", null) != null) {
                new FileChooser(atv).show(false, AppActivity.pageFor(32));
            } else {
                atv.proceed(false);
            }
        } else if(id == 2131951662) {
            // Builds the store URL from this app's package name. openUrl gets the toast text to
            // show on failure.
            String gp = FileUtils.playStoreUrl(atv.getPackageName());
            FileUtils.openUrl(atv, gp, "Failed to open Google Play.");
        } else if(id == 2131951985) {
            try {
                // SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:"));
                String[] recipients = {atv.getString(2131951711)};
                emailIntent.putExtra("android.intent.extra.EMAIL", recipients);
                // The subject is the app name string, a space and the version from DisplayUtils.
                emailIntent.putExtra("android.intent.extra.SUBJECT", atv.getString(2131951658) + " " + DisplayUtils.appVersion(atv));
                StringBuilder sb = new StringBuilder();
                // The body joins the device info entries with ", " and appends an HTML separator.
                // Settings.fromHtml then converts the whole string.
                sb.append(TextUtils.join(", ", FileUtils.deviceInfo(atv)));
                sb.append("<br/>------<br/><br/><br/>");
                emailIntent.putExtra("android.intent.extra.TEXT", Settings.fromHtml(sb.toString()));
                atv.startActivity(Intent.createChooser(emailIntent, atv.getString(2131951985)));
            } catch (ActivityNotFoundException e) {
                FileUtils.showToast(atv, "Failed to open email client.");
            }
        } else if(id == 2131951957) {
            FileUtils.openUrl(atv, atv.getString(2131951944), "Failed to open browser.");
        } else if(id == 2131951647) {
            String appSubject = atv.getString(2131951658);
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            // A non-empty "ahm" preference is shared verbatim. Otherwise, with app name X and
            // empty resource text, the message is "X: " plus the store URL. Non-empty text T gives
            // "X: T " plus the URL.
            String couponCode = Prefs.getString("ahm", null);
            if (TextUtils.isEmpty(couponCode)) {
                couponCode = atv.getString(2131951648);
                if (TextUtils.isEmpty(couponCode)) {
                    couponCode = appSubject + ": " + FileUtils.playStoreUrl(atv.getPackageName());
                } else {
                    couponCode = appSubject + ": " + couponCode + " " + FileUtils.playStoreUrl(atv.getPackageName());
                }
            }
            sendIntent.putExtra("android.intent.extra.TEXT", couponCode);
            // The subject and the chooser title are both format strings filled with the app name.
            sendIntent.putExtra("android.intent.extra.SUBJECT", atv.getString(2131951649, appSubject));
            Intent shareIntent = Intent.createChooser(sendIntent, atv.getString(2131951650, appSubject));
            atv.startActivity(shareIntent);
        } else if(id == 2131951699) {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            FileChooser chooser = new FileChooser(this.requireActivity());
            DonateHandler donateHandler = new DonateHandler();
            chooser.show(false, donateHandler);
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Uses the same id as the share branch of onMenuItemSelected, with the same string as its
        // title.
        menu.add(0, 2131951647, 0, 2131951647).setIcon(2131230988).setShowAsActionFlags(2);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Passes this fragment and the app name string to ViewFinder.inflate together with the two
        // layout ids.
        return ViewFinder.inflate(layoutInflater, viewGroup, 2131558458, 2131558459, 2131951658, this);
    }

    @Override
    public final void onDestroyView() {
        // Only the DrawerLayout reference is cleared here, and onViewCreated looks it up again from
        // the next view.
        super.onDestroyView();
        this.drawerLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Must run before the toggle and before any isAvailable call, which both depend on this
        // reference.
        this.drawerLayout = view.findViewById(2131361983);
        // The toggle is tied to the toolbar view found by id and uses the app name string for both
        // open and close descriptions.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this.requireActivity(), drawerLayout, view.findViewById(2131362388), 2131951658, 2131951658);
        this.drawerLayout.addDrawerListener(drawerToggle);
        // The toggle shows the open or closed state of the start drawer.
        drawerToggle.syncState();

        NavigationView navigationView = (NavigationView)view.findViewById(2131362198);
        // The first header view is cast directly, so the header layout's root must be an
        // ImageView.
        View v = navigationView.getHeaderView(0);
        Drawable d = DisplayUtils.appIcon(navigationView.getContext());

        ((ImageView)v).setImageDrawable(d);
        navigationView.setNavigationItemSelectedListener(this);

        view.findViewById(2131362053).setOnClickListener(new ClickHandler(2));
        view.findViewById(raldezo.anime.R.id.open_night_mode).setOnClickListener(x -> new FileChooser(requireActivity()).show(false, new NightModeSetting()));
        view.findViewById(raldezo.anime.R.id.open_sounds).setOnClickListener(x -> new FileChooser(requireActivity()).show(false, new SoundChoiceFragment()));
        view.findViewById(raldezo.anime.R.id.open_unlock_animation).setOnClickListener(x -> new FileChooser(requireActivity()).show(false, new AnimatedPickerFragment()));
        // The PIN card: set (1), change (0), remove (3) and time password (2).
        int[][] pinButtons = {{raldezo.anime.R.id.pin_create, 1}, {raldezo.anime.R.id.pin_change, 0},
                {raldezo.anime.R.id.pin_remove, 3}, {raldezo.anime.R.id.pin_time, 2}};
        for (int[] button : pinButtons) {
            // Each button passes its action code and this fragment to its own ClickActionHandler.
            view.findViewById(button[0]).setOnClickListener(new app.ui2.ClickActionHandler(button[1], this));
        }
        // The gallery fragment also receives the "t" key with the gallery title resource.
        view.findViewById(raldezo.anime.R.id.open_gallery).setOnClickListener(clicked -> new FileChooser(requireActivity()).show(false, new app.gallery.GalleryFragment(), "t", raldezo.anime.R.string.gallery_title));
        view.findViewById(raldezo.anime.R.id.open_clock_style).setOnClickListener(v2 -> new FileChooser(requireActivity()).show(false, new ClockSettingsFragment()));
        // The cast requires the host activity to be an AppActivity.
        view.findViewById(raldezo.anime.R.id.open_intruder).setOnClickListener(v3 -> raldezo.intruder.IntruderUtils.showIntruderScreen((raldezo.anime.AppActivity) requireActivity()));
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks every item as handled, including ids that onMenuItemSelected
        // ignores.
        this.onMenuItemSelected(item);
        return true;
    }
}
