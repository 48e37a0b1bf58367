package app.intruder;

import androidx.fragment.app.Fragment;

import display.DisplayUtils;

/**
 * A permission a screen waits for: permission() is asked with requestCode() (code 1, as
 * DisplayUtils.requestPermissions asks); recheck() tells the screen once it is granted.
 */
public abstract class PermissionRequest {
    public final Object fragment;

    public PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract String permission();

    public int requestCode() {
        return 1;
    }

    public void recheck() {
        if (DisplayUtils.hasPermissions(((Fragment) fragment).requireContext(), permission())) {
            ((PermissionListener) fragment).onPermissionGranted();
        }
    }
}
