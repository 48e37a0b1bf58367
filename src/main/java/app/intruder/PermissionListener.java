package app.intruder;

/** Told once the permission it waited for is granted. */
public interface PermissionListener {
    void onPermissionGranted();
}
