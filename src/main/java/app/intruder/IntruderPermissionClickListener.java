package app.intruder;

import android.view.View;

import java.util.ArrayList;

import app.ads.util.FileChooser;
import display.DisplayUtils;
import raldezo.intruder.IntruderUtils;

/**
 * The intruder intro's buttons: 0 asks for the permissions not yet held (code 1, answered in
 * IntruderFragment.onRequestPermissionsResult); 1 opens the photos.
 */
public final class IntruderPermissionClickListener implements View.OnClickListener {
    public final IntruderFragment fragment;
    public final int action;

    public IntruderPermissionClickListener(IntruderFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : IntruderUtils.getPermissions()) {
                if (!DisplayUtils.hasPermissions(view.getContext(), permission)) {
                    missing.add(permission);
                }
            }
            DisplayUtils.requestPermissions(fragment, missing.toArray(new String[0]));
        } else {
            new FileChooser(fragment.requireActivity()).show(false, new PhotosFragment());
        }
    }
}
