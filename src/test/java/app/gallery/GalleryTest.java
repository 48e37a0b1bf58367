/*
 * Robolectric tests of the video wallpaper gallery. They cover the two-column grid with its native
 * ad row and lock badges, unlocking with a rewarded ad, the preview's loader, retry, set and
 * choose actions, the unlocked list kept in a file, and the MMKV "aw" list filtered by app
 * version. Each test registers Picasso's provider, grants permissions, builds AppActivity, and
 * then opens the gallery from the main screen's card, optionally seeding "aw" first. The screen()
 * helper flushes fragment transactions and the looper, then returns whatever fragment sits in the
 * main container, so it follows every navigation step.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import raldezo.anime.AppActivity;
import raldezo.anime.R;
import singletons.AdsSingleton;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static final String FIVE = "{\"l\":[\"/v/a.mp4\",\"/v/b.mp4\",\"/v/c.mp4\",\"/v/d.mp4\",\"/v/e.mp4\"]}";
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // Picasso.get() takes its context from this provider, so the provider is registered under
        // the app's authority before the activity and its thumbnails start.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "raldezo.anime.com.squareup.picasso");
        raldezo.anime.Permissions.grantAll();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private Fragment screen() {
        // Clicks commit fragment transactions asynchronously. Without executing them and idling
        // the looper, the container could still hold the previous screen.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(2131362074);
    }

    /** Opens the gallery from the main screen's card, with "aw" set to aw (unset when null). */
    private GalleryFragment openGallery(String aw) {
        if (aw != null) {
            // With null nothing is written and MMKV keeps its current "aw" value, which is how the
            // toggle test reopens the gallery with the same list.
            MMKV.defaultMMKV().encode("aw", aw);
        }
        activity.findViewById(R.id.open_gallery).performClick();
        return (GalleryFragment) screen();
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private File unlockedFile() {
        // The tests write and read this file as one line per unlocked item, with the newest entry
        // appended last.
        return new File(activity.getFilesDir(), "59758374003522462996960610315110");
    }

    /** The grid's cell for path, after a layout pass. */
    private View cell(RecyclerView list, String path) {
        // Idling first lets a layout pass bind the cells. Only attached children are searched,
        // matched by their path tag, so a path that is not on screen raises the AssertionError
        // below.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (path.equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(path + " not shown");
    }

    @Test
    public void browseTwoColumnsWithAdRowsLockBadgesAndTheToggle() {
        GalleryFragment gallery = openGallery(FIVE);
        View view = gallery.requireView();
        assertEquals("Video wallpapers", ((Toolbar) view.findViewById(2131362388)).getTitle().toString());
        RecyclerView list = view.findViewById(android.R.id.list);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(6, list.getAdapter().getItemCount()); // 5 videos and a native ad row
        // Position 2 is the ad row after the first grid row of two videos. A span size of 2
        // stretches it across both columns, while the video at position 3 takes one span.
        assertEquals(1, list.getAdapter().getItemViewType(2));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        // the first three are free (integer 0x7f0b0047); the rest carry the lock badge
        assertEquals(View.GONE, cell(list, "/v/a.mp4").findViewById(2131362105).getVisibility());
        assertEquals(View.VISIBLE, cell(list, "/v/d.mp4").findViewById(2131362105).getVisibility());

        CheckedTextView toggle = (CheckedTextView) ((Toolbar) view.findViewById(2131362388)).getChildAt(1);
        assertEquals("Unlocked", toggle.getText().toString());
        // Checking the toggle switches the grid to the unlocked items. The wrapped
        // ThumbnailAdapter then holds the same JSONArray instance as gallery.selectedItems.
        toggle.performClick();
        assertTrue(toggle.isChecked());
        ThumbnailAdapter thumbnails = (ThumbnailAdapter) ((ads.mediation.NativeAdAdapter) list.getAdapter()).delegate;
        assertSame(gallery.selectedItems, thumbnails.items);
        assertEquals(4, list.getAdapter().getItemCount()); // 3 unlocked and the ad row
        // c is one of the free items, so it shows without a badge in the unlocked view too.
        assertEquals(View.GONE, cell(list, "/v/c.mp4").findViewById(2131362105).getVisibility());
    }

    @Test
    public void aLockedVideoUnlocksWithARewardedAdAndOpens() throws Exception {
        GalleryFragment gallery = openGallery(FIVE);
        RecyclerView list = gallery.requireView().findViewById(android.R.id.list);
        ads.mediation.RewardedAdController rewarded = AdsSingleton.instance.rewardedController;
        rewarded.destroyAd(rewarded.currentAd); // the preloaded ad is used up: OK waits for the next
        cell(list, "/v/d.mp4").performClick();
        gallery.getChildFragmentManager().executePendingTransactions();
        // The confirm dialog is reached through the controller's dialogRef reference, not looked
        // up in the fragment manager.
        DialogFragment confirm = (DialogFragment) rewarded.dialogRef.get();
        android.widget.Button ok = ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // With no ad loaded yet, OK stays disabled until the looper delivers the next one.
        assertFalse(ok.isEnabled());
        ShadowLooper.idleMainLooper(); // the rewarded ad is loaded
        ok.performClick();
        ShadowLooper.idleMainLooper(); // shown, reward, dismissed
        // The unlock is appended as the file's last line and ends with the platform line
        // separator.
        assertTrue(new String(Files.readAllBytes(unlockedFile().toPath())).endsWith("L3YvZC5tcDQ" + System.lineSeparator()));

        controller.pause().resume(); // back from the ad: the video opens, once
        VideoFragment video = (VideoFragment) screen();
        // A second pause and resume must not open another VideoFragment; the same screen stays on
        // top.
        controller.pause().resume();
        assertSame(video, screen());
        // The preview receives the video's path under the "v" argument.
        assertEquals("/v/d.mp4", video.requireArguments().getString("v"));
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Popping back recreates the gallery's view, so the list is looked up again before badges
        // are checked.
        list = gallery.requireView().findViewById(android.R.id.list);
        assertEquals(View.GONE, cell(list, "/v/d.mp4").findViewById(2131362105).getVisibility());
    }

    @Test
    public void previewShowsTheLoaderRetriesOnErrorAndSetWritesTheLockScreenVideo() throws Exception {
        File video = new File(activity.getFilesDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8}); // not a video: playback fails
        GalleryFragment gallery = openGallery("{\"l\":[\"" + video.getPath() + "\"]}");
        cell(gallery.requireView().findViewById(android.R.id.list), video.getPath()).performClick();
        VideoFragment preview = (VideoFragment) screen();
        View view = preview.requireView();
        ImageView loader = view.findViewById(2131362105);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // The set button stays hidden while the loader shows.
        assertEquals(View.GONE, view.findViewById(2131361905).getVisibility());
        Player first = preview.player;
        // Playback fails only after real work completes, so the loop advances both wall time and
        // looper time by 10 ms per round. It gives up after 200 rounds, about two seconds.
        for (int i = 0; i < 200 && !loader.hasOnClickListeners(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(loader.hasOnClickListeners()); // the error icon retries
        loader.performClick();
        // A retry builds a new player, and the retry listener is removed until the next error.
        assertTrue(preview.player != first);
        assertFalse(loader.hasOnClickListeners());

        view.findViewById(2131361905).performClick(); // set
        // The file holds exactly the path, with no line separator after it.
        assertEquals(video.getPath(), new String(Files.readAllBytes(
                new File(activity.getFilesDir(), "37207701336951753153533718687371").toPath())));
        assertSame(gallery, screen());
        // Setting the video returns to the gallery and leaves the preview without a player.
        assertNull(preview.player);
    }

    @Test
    public void chooseOpensTheDocumentPickerAndPreviewsThePickedVideo() {
        GalleryFragment gallery = openGallery(FIVE);
        cell(gallery.requireView().findViewById(android.R.id.list), "/v/a.mp4").performClick();
        VideoFragment preview = (VideoFragment) screen();
        preview.requireView().findViewById(2131361906).performClick();
        // getNextStartedActivityForResult returns the document picker intent the choose button
        // started.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/video/7");
        // The result is delivered while the activity is paused and then resumed, as when the user
        // comes back from the picker.
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
        assertEquals(picked.toString(), preview.requireArguments().getString("v"));
        // A picked content URI replaces the "v" argument, and a player is built for it.
        assertTrue(preview.player != null);
    }

    @Test
    public void theFirstHistoryItemsJoinTheUnlockedListOnceAndTheToggleIsKept() throws Exception {
        Files.write(unlockedFile().toPath(), ("L3YveC5tcDQ" + System.lineSeparator()).getBytes()); // "/v/x.mp4"
        GalleryFragment gallery = openGallery("{\"l\":[\"/v/a.mp4\",\"/v/b.mp4\",\"/v/c.mp4\"]}");
        // The file's entry comes first, then history items in order until three are listed, so a
        // and b join and c does not.
        assertEquals(java.util.Arrays.asList("/v/x.mp4", "/v/a.mp4", "/v/b.mp4"), strings(gallery.selectedItems));
        // The joined items are written back to the file, one line each, three in all.
        assertEquals(3, Files.readAllLines(unlockedFile().toPath()).size());
        gallery.createContentAdapter(activity); // at the cap (3): nothing more joins
        assertEquals(3, gallery.selectedItems.length());

        ((Toolbar) gallery.requireView().findViewById(2131362388)).getChildAt(1).performClick();
        activity.getSupportFragmentManager().popBackStackImmediate(); // leaving keeps the toggle
        // Passing null leaves "aw" as it is, so only the kept toggle state differs on reopening.
        GalleryFragment again = openGallery(null);
        assertTrue(((CheckedTextView) ((Toolbar) again.requireView().findViewById(2131362388)).getChildAt(1)).isChecked());
        ThumbnailAdapter shown = (ThumbnailAdapter) again.createContentAdapter(activity);
        assertSame(again.selectedItems, shown.items);
        assertTrue(shown.reversed); // the latest unlocked first
    }

    @Test
    public void awKeepsTheItemsOfThisVersionAndMayBeUnset() {
        // The package reports version code 12 for the filtering below.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(12);
        GalleryFragment gallery = openGallery(null);
        // With no usable "aw" value, the history is empty.
        assertEquals(0, gallery.history.length());

        // a list: versions 10 and up show 2 items, 12 and up 4, 13 and up 5; the newest stand first
        MMKV.defaultMMKV().encode("aw", "{\"l\":[\"e\",\"d\",\"c\",\"b\",\"a\"],\"n\":{\"10\":2,\"12\":4,\"13\":5}}");
        gallery.createContentAdapter(activity);
        // Worked example: at version 12 the thresholds 10→2 and 12→4 apply and 13 does not, so the
        // larger count, 4, is used. That keeps the last four of the five items and drops "e".
        assertEquals(java.util.Arrays.asList("d", "c", "b", "a"), strings(gallery.history));
        // The object form with "l" and "n" is not the legacy format.
        assertFalse(gallery.legacyFormat);

        // entries with their lowest version: those above 12 go, the rest show from the last
        MMKV.defaultMMKV().encode("aw", "[{\"v\":11},{\"v\":13},{\"v\":12}]");
        gallery.createContentAdapter(activity);
        // Entry {"v":13} needs a version above 12 and is dropped; the other two keep their order.
        // The bare array form sets legacyFormat.
        assertEquals("[{\"v\":11},{\"v\":12}]", gallery.history.toString());
        assertTrue(gallery.legacyFormat);
    }
}
