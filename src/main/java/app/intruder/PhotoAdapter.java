/*
 * Shows the saved photo paths in a grid and drives multi-select through a support ActionMode, with
 * itself as the callback. It shares two fields with PhotosFragment: actionMode and selection, a
 * Boolean list that runs parallel to paths and is null outside the mode. The RecyclerView holds a
 * NativeAdAdapter around this adapter, so click positions are converted with toDelegatePosition
 * before indexing paths or selection. The raw wrapper position is kept for change notifications.
 * Delete uses MediaStore delete requests through DeleteScanListener on API 30 and up, and a
 * confirm dialog below that.
 */
package app.intruder;

import app.ads.util.FileChooser;
import ads.mediation.NativeAdAdapter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import android.view.Menu;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PhotoAdapter extends BasePhotoAdapter implements View.OnClickListener, View.OnLongClickListener, ActionMode.Callback {
    public final PhotosFragment fragment;

    public PhotoAdapter(PhotosFragment fragment, ArrayList images) {
        super(images);
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(BasePhotoViewHolder holder, int position, List<Object> payloads) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        // A non-empty payload list, such as payload 1 from toggleSelection or notifyItemsChanged,
        // skips the full bind and only updates the checkbox.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        }
        PhotosFragment fragment = this.fragment;
        ActionMode mode = fragment.actionMode;
        CheckBox checkBox = viewHolder.checkBox;
        // Checkboxes show and sync only while the mode is active; selection is indexed by
        // position, so it must be at least as long as the bound range.
        if (mode != null) {
            checkBox.setVisibility(View.VISIBLE);
            boolean selected = (Boolean) fragment.selection.get(position);
            checkBox.setChecked(selected);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public final BasePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(2131558475, parent, false);
        // One listener serves every row, and the position is resolved when the click happens, so
        // it stays correct after inserts and removes.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new PhotoViewHolder(view);
    }

    @Override
    public final void onClick(View view) {
        int workflowPosition;
        PhotosFragment fragment = this.fragment;
        RecyclerView recyclerView = fragment.recyclerView;
        // Null when the view is not inside an item; getAbsoluteAdapterPosition gives -1 while the
        // holder has no position, and both cases are ignored.
        View childView = recyclerView.findContainingItemView(view);
        RecyclerView.ViewHolder viewHolder =
                childView == null ? null : recyclerView.getChildViewHolder(childView);
        if (viewHolder != null) {
            workflowPosition = viewHolder.getAbsoluteAdapterPosition();
        } else {
            workflowPosition = -1;
        }
        if (workflowPosition == -1) {
            return;
        }
        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        NativeAdAdapter nativeAdAdapter = (NativeAdAdapter) adapter;
        // The delegate index addresses paths and selection, while workflowPosition addresses the
        // wrapper adapter that receives the notification.
        int adjustedPosition = nativeAdAdapter.toDelegatePosition(workflowPosition);
        if (fragment.actionMode != null) {
            toggleSelection(workflowPosition, adjustedPosition);
        } else {
            // Outside selection mode a tap opens the viewer, passing the delegate index and the
            // path list along with the keys "i" and "f".
            new FileChooser(fragment.requireActivity()).show(false, new PhotoViewerFragment(), "i", adjustedPosition, "f", paths);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int workflowPosition;
        PhotosFragment fragment = this.fragment;
        RecyclerView recyclerView = fragment.recyclerView;
        View childView = recyclerView.findContainingItemView(view);
        RecyclerView.ViewHolder viewHolder =
                childView == null ? null : recyclerView.getChildViewHolder(childView);
        if (viewHolder != null) {
            workflowPosition = viewHolder.getAbsoluteAdapterPosition();
        } else {
            workflowPosition = -1;
        }
        if (workflowPosition == -1) {
            // Returning true consumes the long press even when no row is found, so no click
            // follows it.
            return true;
        }
        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        NativeAdAdapter nativeAdAdapter = (NativeAdAdapter) adapter;
        int adjustedPosition = nativeAdAdapter.toDelegatePosition(workflowPosition);
        if (fragment.actionMode == null) {
            ActionMode mode = ((AppCompatActivity) fragment.requireActivity()).startSupportActionMode(this);
            fragment.actionMode = mode;
            // A new selection starts all false, sized to paths, with the pressed item set; e.g. 4
            // photos and index 2 give [false, false, true, false]. Then every row is rebound to
            // show checkboxes.
            ArrayList selection = new ArrayList(Collections.nCopies(paths.size(), false));
            fragment.selection = selection;
            selection.set(adjustedPosition, true);
            PhotosFragment.notifyItemsChanged(fragment);
        } else {
            toggleSelection(workflowPosition, adjustedPosition);
        }
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu built in onCreateActionMode never changes, so false reports no update.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        PhotosFragment fragment = this.fragment;
        int id = item.getItemId();
        // Item ids are the same numbers passed as both id and title in onCreateActionMode.
        if (id == 2131951653) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (fragment.actionMode != null) {
                    List selection = fragment.selection;
                    if (selection != null) {
                        ArrayList selectedFiles = new ArrayList();
                        int i = 0;
                        // Selected paths are gathered in order; if none are selected, no scan
                        // starts and nothing happens.
                        while (true) {
                            List currentSelection = fragment.selection;
                            int size = currentSelection.size();
                            if (i >= size) {
                                break;
                            }
                            boolean selected = (boolean) fragment.selection.get(i);
                            if (selected) {
                                String filePath = (String) paths.get(i);
                                selectedFiles.add(filePath);
                            }
                            i++;
                        }
                        if (!selectedFiles.isEmpty()) {
                            ArrayList pendingUris = new ArrayList();
                            AtomicInteger pendingCount = new AtomicInteger();
                            Context context = fragment.requireActivity();
                            // Each delete click gets a fresh URI list and counter, and the
                            // listener's count is measured against selectedFiles.size().
                            MediaScannerConnection
                                    .scanFile(context, (String[]) selectedFiles.toArray(new String[0]),
                                            null, new DeleteScanListener(this, pendingUris, pendingCount,
                                                    selectedFiles));
                        }
                    }
                }
            } else {
                List selection = fragment.selection;
                if (selection != null) {
                    // The dialog is shown once, at the first selected entry; with nothing selected
                    // there is no dialog.
                    Iterator iterator = selection.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        boolean selected = (boolean) ((Boolean) iterator.next());
                        if (selected) {
                            new PhotosFragment.DeleteConfirmDialog()
                                    .show(fragment.getChildFragmentManager(), null);
                            break;
                        }
                    }
                }
            }
        } else {
            List selection;
            Boolean value;
            if (id == 2131951651) {
                selection = fragment.selection;
                value = Boolean.TRUE;
            } else if (id == 2131951654) {
                selection = fragment.selection;
                value = Boolean.FALSE;
            } else {
                return true;
            }
            // Select all or none rewrites every entry and then rebinds all rows with the
            // checkbox-only payload.
            Collections.fill(selection, value);
            PhotosFragment.notifyItemsChanged(fragment);
            return true;
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuItem deleteItem = menu.add(1, 2131951653,
                0, 2131951653);
        // 2 is SHOW_AS_ACTION_ALWAYS, so delete stays in the bar with its icon; the two fill items
        // use 0 (never) and go to the overflow.
        deleteItem.setShowAsAction(2);
        deleteItem.setIcon(2131230967);
        (menu.add(1, 2131951651,
                0, 2131951651)).setShowAsAction(0);
        (menu.add(1, 2131951654,
                0, 2131951654)).setShowAsAction(0);
        PhotosFragment.animateStatusBar(this.fragment, true);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        PhotosFragment fragment = this.fragment;
        // Both fields are cleared before the rebind, so onBindViewHolder hides every checkbox.
        // Rebinding is skipped while isRemoving() is true.
        fragment.selection = null;
        fragment.actionMode = null;
        if (!fragment.isRemoving()) {
            PhotosFragment.notifyItemsChanged(fragment);
        }
        PhotosFragment.animateStatusBar(fragment, false);
    }

    /**
     * Flips the selection state at selectionIndex and refreshes the row at workflowPosition.
     */
    public final void toggleSelection(int workflowPosition, int selectionIndex) {
        PhotosFragment fragment = this.fragment;
        // selectionIndex must lie within selection, which exists only while the mode is active.
        boolean selected = (boolean) fragment.selection.get(selectionIndex);
        fragment.selection.set(selectionIndex, !selected);
        RecyclerView recyclerView = fragment.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Payload 1 makes onBindViewHolder update only the checkbox, without the full bind.
        Integer payload = 1;
        // The notification targets the wrapper adapter held by the RecyclerView, so it takes the
        // wrapper position rather than the delegate index.
        adapter.notifyItemRangeChanged(workflowPosition, 1, payload);
    }
}
