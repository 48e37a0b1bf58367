/*
 * Listens for adapter changes and reacts in one of two ways chosen by type. With type 0 the target
 * is a PhotosFragment, and each notification reruns updateEmptyState to swap the list and the
 * empty view and to refresh the action-mode title. Otherwise the target is a RecyclerView:
 * inserts, removes and payload changes become update ops queued on its AdapterHelper, and
 * whole-set changes mark the data as fully changed. Only the first queued op asks for a layout,
 * through requestLayoutPass, so a burst of notifications is handled in one pass.
 */
package app.intruder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

import recyclerview.AdapterHelper;
import recyclerview.RecyclerView;
import recyclerview.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public final class AdapterObserver extends AdapterDataObserver {
    /**
     * 0 selects the PhotosFragment empty-state mode; any other value treats target as a
     * RecyclerView, but the payload variant of onItemRangeChanged queues ops only for 1.
     */
    public final int type;
    public final Object target;

    public AdapterObserver(int type, Object target) { super(); this.type = type; this.target = target; }

    @Override
    public final void onChanged() {
        switch (type) {
            case 0:
                updateEmptyState();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) target;
                // Same sequence as the other RecyclerView branches: assertNotInLayoutOrScroll, then
                // the update, then a layout request only when hasPendingUpdates() is false.
                recyclerView.assertNotInLayoutOrScroll(null);
                recyclerView.mState.mStructureChanged = true;
                recyclerView.processDataSetCompletelyChanged(true);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                if (!adapterHelper.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                }
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Only type 0 reacts here; a plain range change on a RecyclerView target is dropped.
        switch (type) {
            case 0:
                updateEmptyState();
                return;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (type) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.assertNotInLayoutOrScroll(null);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                // A count below 1 queues no op and requests no layout.
                if (itemCount < 1) {
                    adapterHelper.getClass();
                } else {
                    ArrayList pendingUpdates = (ArrayList) adapterHelper.mPendingUpdates;
                    pendingUpdates.add(
                            adapterHelper.obtainUpdateOp(4, positionStart, itemCount, payload));
                    // Ops are flagged 4 for change, 1 for insert and 2 for remove, OR-ed into
                    // mExistingUpdateTypes.
                    adapterHelper.mExistingUpdateTypes |= 4;
                    // A size of 1 means this op is the first one pending; e.g. three inserts in a
                    // row give sizes 1, 2 and 3 but only one request, and the later ops are
                    // handled in that same pass.
                    if (pendingUpdates.size() == 1) {
                        requestLayoutPass();
                    }
                }
                return;
            default:
                // Types other than 1 land here; the library default forwards to the two-argument
                // overload, so type 0 still reaches updateEmptyState.
                super.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (type) {
            case 0:
                updateEmptyState();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.assertNotInLayoutOrScroll(null);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList pendingUpdates = (ArrayList) adapterHelper.mPendingUpdates;
                pendingUpdates.add(adapterHelper.obtainUpdateOp(1, positionStart, itemCount, null));
                adapterHelper.mExistingUpdateTypes |= 1;
                if (pendingUpdates.size() == 1) {
                    requestLayoutPass();
                }
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (type) {
            case 0:
                updateEmptyState();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.assertNotInLayoutOrScroll(null);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList pendingUpdates = (ArrayList) adapterHelper.mPendingUpdates;
                pendingUpdates.add(adapterHelper.obtainUpdateOp(2, positionStart, itemCount, null));
                adapterHelper.mExistingUpdateTypes |= 2;
                if (pendingUpdates.size() == 1) {
                    requestLayoutPass();
                }
        }
    }

    /**
     * Type 0 path only: target must be a PhotosFragment whose recyclerView already has an adapter,
     * or the cast and the count lookup fail.
     */
    public void updateEmptyState() {
        PhotosFragment fragment = (PhotosFragment) target;
        // The count is read from the RecyclerView's current adapter, so the list and the empty
        // view swap on every notification, not just on inserts or removes.
        if (fragment.recyclerView.getAdapter().getItemCount() == 0) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        }
        // While selecting, the title shows selected/total; e.g. a selection of [true, false, true]
        // gives "2/3".
        if (fragment.actionMode != null) {
            List<Boolean> selection = fragment.selection;
            int selectedCount = 0;
            for (Boolean bool : selection)
                if (bool) selectedCount++;
            String selectedLabel = selectedCount + "/" + fragment.selection.size();
            fragment.actionMode.setTitle(selectedLabel);
        }
    }

    /**
     * Needs a RecyclerView target. With fixed size and attached, the child-update runnable is
     * posted for the next animation frame instead of a full layout; otherwise the update is
     * flagged as arriving during measure and a layout is requested.
     */
    public void requestLayoutPass() {
        RecyclerView recyclerView = (RecyclerView) target;
        if (recyclerView.mHasFixedSize && recyclerView.mIsAttached) {
            ViewCompat.postOnAnimation(recyclerView, recyclerView.mUpdateChildViewsRunnable);
            return;
        }
        recyclerView.mAdapterUpdateDuringMeasure = true;
        recyclerView.requestLayout();
    }
}
