package app.intruder;

import android.view.View;

import display.DisplayUtils;

/** The photos screen below Android 11 waits for the storage permission, asked at once. */
public final class StoragePermissionRequest extends PermissionRequest {
    public StoragePermissionRequest(PhotosFragment fragment, View view) {
        super(fragment);
        DisplayUtils.requestPermissions(fragment, permission());
    }

    @Override
    public String permission() {
        return "android.permission.WRITE_EXTERNAL_STORAGE";
    }
}
