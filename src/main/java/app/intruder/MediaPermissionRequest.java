package app.intruder;

import android.view.View;

import display.DisplayUtils;
import prefs.Prefs;

/** The photos screen from Android 11 on waits for the media permission, asked at once. */
public final class MediaPermissionRequest extends PermissionRequest {
    public MediaPermissionRequest(PhotosFragment fragment, View view) {
        super(fragment);
        DisplayUtils.requestPermissions(fragment, permission());
    }

    @Override
    public String permission() {
        return Prefs.mediaPermission();
    }
}
