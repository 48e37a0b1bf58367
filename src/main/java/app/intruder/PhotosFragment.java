/*
 * Shows the saved photo list on top of AdListFragment. The content adapter is a PhotoAdapter over
 * Prefs.listPhotos, and the RecyclerView holds it inside a NativeAdAdapter, which getPhotoAdapter
 * unwraps. The fragment shares actionMode and selection with PhotoAdapter, and notifyItemsChanged
 * rebinds all rows with payload 1 to refresh only the checkboxes. Storage access is gated:
 * onCreateView may create a permission request, onResume rechecks it, and onPermissionGranted
 * reloads the list and clears it. Delete results on request code 30 remove the files that are gone
 * and end the mode, and onDestroyView ends the mode and unregisters the receiver.
 */
package app.intruder;

import raldezo.receiver.DispatchingReceiver;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;

import prefs.Prefs;
import display.DisplayUtils;
import ads.mediation.AdLifecycle;
import ads.mediation.AdListFragment;
import ads.mediation.NativeAdAdapter;
import app.ui.SpacingDecoration;
import views.ViewFinder;
import app.nav.ActionClickListener;
import app.fragment.util.FragmentUtils;

import raldezo.anime.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PhotosFragment extends AdListFragment implements AdLifecycle, PhotoListener, PermissionListener {

    public View emptyView;
    public PhotoReceiverRegistration helper;
    public PermissionRequest permissionRequest;
    public ActionMode actionMode;
    public List selection;

    /**
     * Fades the status bar colour in or out.
     */
    public static void animateStatusBar(PhotosFragment fragment, boolean visible) {
        Activity activity = fragment.requireActivity();
        Window window = activity.getWindow();
        int startAlpha;
        int endAlpha;
        int color = ContextCompat.getColor(activity, 2131099771);
        // Fading in runs alpha from 0 up to the colour's own alpha, and fading out runs it back;
        // e.g. an alpha of 128 gives 0 to 128 over 300 ms.
        if (visible) {
            startAlpha = 0;
            endAlpha = Color.alpha(color);
        } else {
            startAlpha = Color.alpha(color);
            endAlpha = 0;
        }
        ValueAnimator alphaAnimator =
                ValueAnimator.ofFloat((float) startAlpha, (float) endAlpha).setDuration(300L);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.addUpdateListener(new StatusBarColorListener(window, color));
        alphaAnimator.start();
    }

    public static void notifyItemsChanged(PhotosFragment fragment) {
        RecyclerView recyclerView = fragment.recyclerView;
        // Guards against calls made when no list exists.
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int itemCount = adapter.getItemCount();
            Integer payload = 1;
            // The range spans the wrapper's full count, ads included, and payload 1 makes
            // PhotoAdapter update only the checkboxes.
            adapter.notifyItemRangeChanged(0, itemCount, payload);
        }
    }

    @Override
    public final void dispose() {
        FragmentUtils.checkExpiry();
    }

    @Override
    public final RecyclerView.Adapter createContentAdapter(Context context) {
        ArrayList images = Prefs.listPhotos(context);
        return new PhotoAdapter(this, images);
    }

    @Override
    public final void onPhotoAdded(String imagePath) {
        PhotoAdapter adapter = getPhotoAdapter();
        if (adapter == null) return;
        PhotosFragment fragment = adapter.fragment;
        if (fragment.actionMode != null) {
            List selection = fragment.selection;
            // Inserting false at index 0 keeps selection aligned with paths; e.g. [true, false]
            // becomes [false, true, false].
            selection.add(0, false);
        }
        List images = adapter.paths;
        images.add(0, imagePath);
        RecyclerView recyclerView = fragment.recyclerView;
        RecyclerView.Adapter imageAdapter = recyclerView.getAdapter();
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getColumnCount(RecyclerView recyclerView) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View itemView = inflater.inflate(2131558475, recyclerView, false);
        int[] size = ViewFinder.measure(itemView);
        Context context = recyclerView.getContext();
        float dividerWidthFactor = 0.5f;
        int dividerWidth = (int) (DisplayUtils.resolveDimension(context, 2130969316) * dividerWidthFactor);
        // The result is a pixel size, not a count: the second value from ViewFinder.measure plus
        // half the resolved dimension on each side. For example, 200 with a 16 px dimension gives
        // 200 + 8 * 2 = 216.
        return size[1] + dividerWidth * 2;
    }

    @Override
    public final boolean isAdEnabled() {
        boolean isPermissionGranted;
        // Ads are enabled on API 30 and up; below that only with write-storage permission.
        if (Build.VERSION.SDK_INT >= 30) {
            isPermissionGranted = true;
        } else {
            Context context = requireActivity();
            isPermissionGranted =
                    DisplayUtils.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return isPermissionGranted;
    }

    @Override
    public final void onAdsChanged() {
        RecyclerView.Adapter imageAdapter = this.recyclerView.getAdapter();
        // A type 0 observer reruns updateEmptyState on every change; it is also called once now,
        // so the current state shows before any change arrives.
        AdapterObserver adapterObserver = new AdapterObserver(0, this);
        imageAdapter.registerAdapterDataObserver(adapterObserver);
        adapterObserver.updateEmptyState();
    }

    /**
     * Returns delegate adapter of image adapter.
     */
    public final PhotoAdapter getPhotoAdapter() {
        View rootView = getView();
        // Null once the view is gone or before any adapter is set.
        if (rootView == null) return null;
        RecyclerView recyclerView2 = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView2.getAdapter();
        return
                adapter == null ? null : (PhotoAdapter) ((NativeAdAdapter) adapter).delegate;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 30 is the code DeleteScanListener launches the MediaStore delete request with.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            PhotoAdapter adapter = getPhotoAdapter();
            if (adapter == null) return;
            PhotosFragment fragment = adapter.fragment;
            if (fragment.actionMode != null) {
                List selection = fragment.selection;
                if (selection != null) {
                    // The loop runs from the end so removals do not shift indices still to be
                    // visited. Only selected files that no longer exist are removed; e.g. with
                    // [true, false, true], if file 2 is gone and file 0 still exists, only index 2
                    // goes.
                    for (int i = selection.size() - 1; i >= 0; i--) {
                        boolean selected = (boolean) fragment.selection.get(i);
                        if (!selected) continue;
                        List images = adapter.paths;
                        String filePath = (String) images.get(i);
                        File imageFile = new File(filePath);
                        boolean fileExists = imageFile.exists();
                        if (fileExists) continue;
                        images.remove(i);
                        fragment.selection.remove(i);
                    }
                    RecyclerView recyclerView = fragment.recyclerView;
                    RecyclerView.Adapter imageAdapter = recyclerView.getAdapter();
                    imageAdapter.notifyDataSetChanged();
                    // Finishing the mode clears selection and actionMode through
                    // onDestroyActionMode.
                    fragment.actionMode.finish();
                    FragmentUtils.refreshCachedDialog((AppCompatActivity) fragment.requireActivity());
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        ViewGroup view = ViewFinder.inflateList(inflater, container, 2131558441,
                2131558474, 2131951805,
                null);
        this.emptyView = view.findViewById(android.R.id.empty);
        RecyclerView recyclerView = view.findViewById(android.R.id.list);
        this.recyclerView = recyclerView;
        float spacingFactor = 0.5f;
        // Item spacing is half the resolved dimension, the same half that getColumnCount adds on
        // each side.
        int spacing = (int) (DisplayUtils.resolveDimension(recyclerView.getContext(), 2130969316) * spacingFactor);
        recyclerView.addItemDecoration(new SpacingDecoration(recyclerView, spacing, 1));
        this.helper = new PhotoReceiverRegistration(this);
        this.permissionRequest = null;
        // Below API 30 a request is made only when write storage is missing; on 30 and up only
        // when the media permission from Prefs is missing. When the needed permission is already
        // held, permissionRequest stays null.
        if (Build.VERSION.SDK_INT < 30) {
            Context context = view.getContext();
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            boolean missingPermission = !DisplayUtils.hasPermissions(context, permission);
            if (missingPermission) {
                this.permissionRequest = new StoragePermissionRequest(this, view);
            }
        } else {
            Context context = view.getContext();
            String dataPermission = Prefs.mediaPermission();
            boolean missingDataPermission = !DisplayUtils.hasPermissions(context, dataPermission);
            if (Build.VERSION.SDK_INT >= 30 && missingDataPermission) {
                this.permissionRequest = new MediaPermissionRequest(this, view);
            }
        }
        return view;
    }

    @Override
    public final void attachListener(AppCompatActivity hostActivity) {
        FragmentUtils.refreshCachedDialog(hostActivity);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            // Finishing first runs onDestroyActionMode while the fragment and its list still
            // exist.
            actionMode.finish();
        }
        this.emptyView = null;
        PhotoReceiverRegistration helper = this.helper;
        DispatchingReceiver broadcastReceiver =
                (DispatchingReceiver) helper.receiver;
        if (broadcastReceiver != null) {
            Fragment fragment = (Fragment) helper.fragment;
            Context context = fragment.requireActivity();
            context.unregisterReceiver(broadcastReceiver);
            // Clearing the field stops a second unregister, which would throw for a receiver that
            // is not registered.
            helper.receiver = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean hasRequestCode;
        PermissionRequest permissionRequest = this.permissionRequest;
        // Acts only on a pending request with a matching code, and requests again only when the
        // status is -200.
        if (permissionRequest == null) return;
        hasRequestCode = permissionRequest.requestCode() == requestCode;
        if (!hasRequestCode) return;
        String permission = permissionRequest.permission();
        Fragment owner = (Fragment) permissionRequest.fragment;
        Activity v = (Activity) owner.requireActivity();
        int permissionStatus = DisplayUtils.permissionStatus(v, permission);
        boolean isNeverAskAgain = permissionStatus == -200;
        if (isNeverAskAgain) {
            DisplayUtils.requestPermissions(owner, permission);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.permissionRequest == null) return;
        // Each resume rechecks the pending request, e.g. after the user returns from granting it
        // elsewhere.
        this.permissionRequest.recheck();
    }

    @Override
    public final void onPermissionGranted() {
        boolean matches;
        // Requires a pending permissionRequest; it is dereferenced without a check.
        String permissionString = this.permissionRequest.permission();
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        matches = permission.equals(permissionString);
        if (matches) {
            // Write storage rebuilds the whole adapter setup through setupAdapter.
            setupAdapter(FragmentUtils.findOrCreateRecord(this), this.spanLayout);
        } else {
            String permission2 = Prefs.mediaPermission();
            matches = permission2.equals(permissionString);
            if (matches) {
                PhotoAdapter adapter = getPhotoAdapter();
                if (adapter != null) {
                    Context context = requireActivity();
                    ArrayList images = Prefs.listPhotos(context);
                    int size = images.size();
                    List oldImages = adapter.paths;
                    int oldSize = oldImages.size();
                    // The list is replaced only when its size differs, so same-size changes are
                    // not picked up; during selection, selection is reset to all false at the new
                    // size.
                    if (size != oldSize) {
                        adapter.paths = images;
                        List selection = adapter.fragment.selection;
                        if (selection != null) {
                            adapter.fragment.selection =
                                    new ArrayList(Collections.nCopies(adapter.paths.size(), false));
                        }
                        RecyclerView recyclerView = adapter.fragment.recyclerView;
                        RecyclerView.Adapter imageAdapter = recyclerView.getAdapter();
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Clearing the request stops onResume from rechecking it again.
        this.permissionRequest = null;
    }

    @Override
    public final JSONObject getAdConfig() {
        Activity activity = requireActivity();
        double sizeDp = 32.0f;
        int is = Math.round(DisplayUtils.dpToPx(activity, (float) sizeDp));
        double marginDp = 10.0f;
        int im = Math.round(DisplayUtils.dpToPx(activity, (float) marginDp));
        // Settings.json gets key/value pairs: "l" with "#i", "is" with 32 dp in pixels and "im"
        // with 10 dp in pixels.
        return Settings.json("l", "#i", "is", is, "im", im);
    }

    public static class DeleteConfirmDialog extends androidx.fragment.app.DialogFragment {

        @Override
        public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            Context context = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(2131951805);
            builder.setMessage(2131951652);
            builder.setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new ActionClickListener(4,
                            this));
            return builder.create();
        }
    }
}
