/*
 * Robolectric tests of the intruder feature. They cover the intro screen's Enable flow with its
 * camera and photos permission requests and PIN check, the report account chosen through the
 * system account chooser, a capture thread that takes a front-camera photo, and the photos list
 * with its viewer, selection mode and deletion before and from Android 11. Each test starts
 * AppActivity with all permissions granted through raldezo.anime.Permissions, then grants specific
 * ones on the application shadow. Photos are small files in Prefs.photoDirectory(), and their
 * modification times set the list order. end() resets the static Settings.intruderCapture and
 * SDK_INT, because static fields keep their values from one test to the next.
 */
package app.intruder;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import raldezo.anime.Settings;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import app.pin.PinFragment;
import prefs.Prefs;
import raldezo.anime.AppActivity;
import raldezo.anime.R;

@RunWith(RobolectricTestRunner.class)
public class IntruderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    /**
     * The directory is resolved when the test instance is built, before start() runs.
     */
    private final File dir = new File(Prefs.photoDirectory());

    @Before
    public void start() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "raldezo.anime.com.squareup.picasso");
        raldezo.anime.Permissions.grantAll();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        Settings.intruderCapture = null;
        // One delete test lowers SDK_INT to 29, so 35 is put back for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private Fragment screen() {
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(2131362074);
    }

    private IntruderFragment openIntruder() {
        activity.findViewById(R.id.open_intruder).performClick();
        return (IntruderFragment) screen();
    }

    /** With capture on, the main screen's card leads to the settings, and on to the photos. */
    private PhotosFragment openPhotos() {
        activity.findViewById(R.id.open_intruder).performClick();
        screen().requireView().findViewById(R.id.intruder_photos).performClick();
        PhotosFragment photos = (PhotosFragment) screen();
        ShadowLooper.idleMainLooper(); // the list's layout and its native ad
        return photos;
    }

    private File photo(String name, long time) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[]{1});
        // The list sorts by this time: with 1000, 3000 and 2000 for a, b and c, the order is b, c,
        // a.
        file.setLastModified(time);
        return file;
    }

    /** The system answers the last permission request as the permissions now stand. */
    private void answerPermissions() {
        // Each result is rebuilt from the permission's current state, so a test sets grants first
        // and then answers.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false); // as the system's answer does
        // The result goes straight to the activity, which forwards it to the fragment that asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    private static void tapEnable(IntruderFragment intro) {
        // The Enable button on the intro screen.
        intro.requireView().findViewById(2131361905).performClick();
    }

    @Test
    public void enableAsksForCameraAndPhotosThenOpensTheSettings() {
        // Storing a value under "mm" in this MMKV instance counts as a set PIN, so Enable does not
        // stop at the PIN prompt.
        MMKV.mmkvWithID("4dnhv2msjftpx6x4ut6tvstmin0cvxrs2umfo7ytgp7oojwhbe").encode("mm", "1234");
        tapEnable(openIntruder());
        // With neither permission granted, both are asked for in one request.
        assertArrayEquals(new String[]{CAMERA, READ_MEDIA_IMAGES},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(CAMERA, READ_MEDIA_IMAGES);
        answerPermissions();
        // The permissions are granted, so the settings open once the activity resumes.
        assertNull(ShadowDialog.getLatestDialog()); // a PIN is set
        controller.pause().resume(); // back from the system's permission dialog
        assertTrue(screen() instanceof IntruderSettingsFragment);
    }

    @Test
    public void permissionOutcomes() {
        IntruderFragment intro = openIntruder();
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
        // The camera is refused but may still be asked again, which this rationale flag simulates.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        tapEnable(intro);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, first.requestedPermissions); // only what is missing
        // Refused, but it may be asked again: it is asked again.
        answerPermissions();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A new request object means the fragment asked again after the refusal.
        assertNotSame(first, again);
        assertArrayEquals(new String[]{CAMERA}, again.requestedPermissions);
        // Refused for good: nothing more happens.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        answerPermissions();
        // Once the rationale is false, the refusal is final: no new request is made and no dialog
        // is shown.
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
        // Granted in the system settings, Enable again, with no PIN set: a PIN is asked for first,
        // on the PIN page 11.
        shadowOf(app).grantPermissions(CAMERA);
        tapEnable(intro);
        ShadowLooper.idleMainLooper();
        AlertDialog pinFirst = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must be that string resource.
        assertEquals(app.getString(2131951796), ((TextView) pinFirst.findViewById(android.R.id.message)).getText().toString());
        pinFirst.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fragment pin = screen();
        assertTrue(pin instanceof PinFragment);
        // The PIN page number arrives under the "sc" argument.
        assertEquals(11, pin.requireArguments().getInt("sc"));
    }

    /** Confirms in the settings' account dialog, then answers the account chooser as the user did. */
    private void chooseAccount(IntruderSettingsFragment settings, int result, Intent data) {
        settings.requireView().findViewById(R.id.intruder_account).performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> dialogs = settings.getChildFragmentManager().getFragments();
        // Child fragments are listed in the order they were added, so the last one is the dialog
        // just shown.
        DialogFragment confirm = (DialogFragment) dialogs.get(dialogs.size() - 1);
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The started activity must be the account chooser, recognised by its class name.
        assertTrue(chooser.intent.getComponent().getClassName().endsWith("ChooseTypeAndAccountActivity"));
        // receiveResult hands the chooser's answer back to the activity, which passes it on to the
        // settings screen.
        shadowOf(activity).receiveResult(chooser.intent, result, data);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsKeepTheReportAccountAndDropItWhenNoneIsChosen() {
        shadowOf(app).grantPermissions(CAMERA);
        activity.findViewById(R.id.open_intruder).performClick();
        // With the camera granted, the card opens the settings directly; openPhotos relies on the
        // same path.
        IntruderSettingsFragment settings = (IntruderSettingsFragment) screen();
        ViewGroup group = settings.requireView().findViewWithTag("ire");
        // Before an account is chosen, the group tagged "ire" has two children. A chosen account
        // adds a third TextView at index 2 and stores the name under the same "ire" key in
        // Settings.
        assertEquals(2, group.getChildCount());
        chooseAccount(settings, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
        assertEquals("me@example.com", ((TextView) group.getChildAt(2)).getText().toString());
        assertEquals("me@example.com", Settings.getString("ire", null));

        chooseAccount(settings, Activity.RESULT_CANCELED, null);
        List<Fragment> dialogs = settings.getChildFragmentManager().getFragments();
        DialogFragment error = (DialogFragment) dialogs.get(dialogs.size() - 1);
        // Cancelling the chooser shows an ErrorDialogFragment, and its OK drops the row and the
        // stored name.
        assertTrue(error instanceof IntruderSettingsFragment.ErrorDialogFragment);
        ((AlertDialog) error.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, group.getChildCount());
        assertNull(Settings.getString("ire", null));
    }

    @Test
    public void captureSavesAFrontCameraPhotoThatTheOpenListShowsFirst() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        // Camera 0 faces back and camera 1 faces front, so opening id 1 proves the front camera
        // was chosen.
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(app).grantPermissions(CAMERA, READ_MEDIA_IMAGES);
        File old = photo("1.jpg", 1000);
        PhotosFragment photos = openPhotos();

        // The thread is stored in Settings.intruderCapture before it starts and must clear the
        // field when it finishes.
        Thread capture = Settings.intruderCapture = new IntruderCaptureThread(app);
        capture.start();
        capture.join();
        // After join, idling lets the open photos list pick up the new file before the checks.
        ShadowLooper.idleMainLooper();
        assertNull(Settings.intruderCapture); // the next capture may run
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        List<?> paths = photos.getPhotoAdapter().paths;
        assertEquals(2, paths.size());
        // The new photo is the newest, so it sits at index 0 and the old one, dated 1000, follows.
        File taken = new File((String) paths.get(0));
        assertTrue(taken.exists());
        assertEquals(dir, taken.getParentFile());
        assertEquals(old.getPath(), paths.get(1));
        assertEquals(2, Prefs.listPhotos(app).size());
    }

    @Test
    public void photosNewestFirstTapOpensTheViewerLongPressSelects() throws IOException {
        shadowOf(app).grantPermissions(CAMERA, READ_MEDIA_IMAGES);
        File a = photo("a.jpg", 1000), b = photo("b.jpg", 3000), c = photo("c.jpg", 2000);
        PhotosFragment photos = openPhotos();
        // The order is by modification time, newest first: b (3000), c (2000), a (1000).
        assertEquals(Arrays.asList(b.getPath(), c.getPath(), a.getPath()), photos.getPhotoAdapter().paths);
        RecyclerView list = photos.recyclerView;
        assertEquals(4, list.getAdapter().getItemCount()); // three photos and a native ad row

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment viewer = screen();
        assertTrue(viewer instanceof PhotoViewerFragment);
        // The viewer gets the tapped photo's index under "i" and all three paths under "f".
        assertEquals(0, viewer.requireArguments().getInt("i"));
        assertEquals(3, viewer.requireArguments().getStringArrayList("f").size());
        activity.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();

        // The view is rebuilt after popping back from the viewer, so the list is looked up again.
        list = photos.recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        // selection runs parallel to paths, so only the long-pressed b is marked.
        assertEquals(Arrays.asList(true, false, false), photos.selection);
        CheckBox check = list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131361922);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertTrue(check.isChecked());
        // This item marks all three, as the checks and the "3/3" title show; the next item clears
        // every mark.
        menu(photos, 2131951651);
        assertEquals(Arrays.asList(true, true, true), photos.selection);
        assertEquals("3/3", photos.actionMode.getTitle().toString());
        menu(photos, 2131951654);
        assertEquals(Arrays.asList(false, false, false), photos.selection);
    }

    /** Taps the selection menu's item id. */
    private static void menu(PhotosFragment photos, int id) {
        MenuItem item = photos.actionMode.getMenu().findItem(id);
        photos.getPhotoAdapter().onActionItemClicked(photos.actionMode, item);
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses the first of rows, taps the others. */
    private static void select(PhotosFragment photos, int... rows) {
        for (int i = 0; i < rows.length; i++) {
            // Scrolling and idling make sure the row is laid out; otherwise
            // findViewHolderForAdapterPosition returns null.
            photos.recyclerView.scrollToPosition(rows[i]);
            ShadowLooper.idleMainLooper();
            View row = photos.recyclerView.findViewHolderForAdapterPosition(rows[i]).itemView;
            if (i == 0) {
                // The long press starts the selection mode, and each later tap adds its row.
                row.performLongClick();
            } else {
                row.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteBelowAndroid11ConfirmsAndKeepsTheRest() throws IOException {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE,
                app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"); // the manifest's own
        File a = photo("a.jpg", 1000), b = photo("b.jpg", 3000), c = photo("c.jpg", 2000);
        PhotosFragment photos = openPhotos();
        select(photos, 0, 3); // b and a (row 1 is the ad)
        // The same menu item deletes in both delete tests.
        menu(photos, 2131951653);
        // Before Android 11 the deletion waits for a confirm dialog, found as the only child
        // fragment.
        DialogFragment confirm = (DialogFragment) photos.getChildFragmentManager().getFragments().get(0);
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertEquals(Arrays.asList(c.getPath()), photos.getPhotoAdapter().paths);
        // Only the unselected c remains, and the selection mode has ended.
        assertNull(photos.actionMode);
    }

    @Test
    public void deleteFromAndroid11AsksTheSystemAndDropsWhatItDeleted() throws IOException {
        shadowOf(app).grantPermissions(CAMERA, READ_MEDIA_IMAGES);
        File a = photo("a.jpg", 1000), b = photo("b.jpg", 3000), c = photo("c.jpg", 2000);
        PhotosFragment photos = openPhotos();
        // Row 0 is b, row 1 the ad, and rows 2 and 3 are c and a.
        select(photos, 2, 3); // c and a
        menu(photos, 2131951653);
        // From Android 11 the selected paths are handed to the media scanner, not deleted
        // directly.
        assertEquals(new java.util.HashSet<>(Arrays.asList(c.getPath(), a.getPath())),
                ShadowMediaScannerConnection.getSavedPaths());
        // The system deleted a; c stays, as when the user lets only some go.
        a.delete();
        // The fragment handles the system's answer with request code 30 and drops only the files
        // that no longer exist, so c, though selected, stays.
        photos.onActivityResult(30, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(b.getPath(), c.getPath()), photos.getPhotoAdapter().paths);
        assertNull(photos.actionMode);
    }
}
