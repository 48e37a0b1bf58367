/*
 * A click listener that drives the permission walk on a PermissionFragment. It checks the
 * fragment's current permission, then either opens that permission's settings or request, or
 * dismisses the fragment and shows the next missing one.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.util.FileChooser;
import app.nav.PermissionFragment;

/**
 * A click listener by kind. Kind 5 (the only one used) is PermissionFragment's button: while its
 * permission is missing it opens the matching settings or request; once granted (or on the intro,
 * index 0) it goes on to the next missing permission, or back to the app when none is missing.
 */
public final class ClickHandler implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // target must be a PermissionFragment, or the cast throws.
        PermissionFragment fragment = (PermissionFragment) target;
        FragmentActivity activity = fragment.requireActivity();
        int index = fragment.actionIndex;
        // Index 0 skips the grant check, so the intro always goes on to the next step.
        if (index != 0 && !PermissionFragment.isPermissionGranted(activity, index)) {
            PermissionFragment.openPermissionSettings(fragment, index);
            return;
        }
        // The follow-up runs only after dismissal, so the next fragment is shown once the current
        // one is gone.
        PermissionFragment.dismissThen(activity, fragment, () -> {
            // The search starts from the current index. A result of 0 means no permission is
            // missing.
            int next = PermissionFragment.findMissingPermission(activity, index);
            if (next != 0) {
                new FileChooser(activity).show(true, PermissionFragment.newInstance(next));
            } else {
                // With nothing missing, popping the back stack returns to the screen beneath.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }
}
