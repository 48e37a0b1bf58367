package ads.mediation;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.fragment.util.FragmentUtils;
import app.ui.GridPaginator;

/**
 * Layout change listener. {@code kind=0}: watches RecyclerView size changes to rebuild the
 * {@link GridPaginator} and set up or update the {@link NativeAdAdapter} when the ad interval
 * changes.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

  /** Classifies which listener role this instance plays. */
  public final int kind;

  /** The object being observed (the list fragment). */
  public final Object owner;

  public LayoutChangeListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onLayoutChange(View v, int l, int t, int r, int b,
      int oldLeft, int oldTop, int oldRight, int oldBottom) {
    switch (kind) {
      case 0:
        // Fragment role: watches the RecyclerView for layout changes
        // and keeps the NativeAdAdapter in sync with the grid mapping.
        AdListFragment frag = (AdListFragment) owner;
        int newHeight = b - t;
        // Only height changes matter here. A zero or negative height would give no rows, so it is
        // skipped.
        if (newHeight == oldBottom - oldTop) return;
        if (newHeight <= 0) return;

        // Estimate how many rows fit in the new height.
        int cols = frag.getColumnCount(frag.recyclerView);
        // This is a ceiling division: a height of 1000 with size 300 gives 3 + 1 = 4 rows. A size
        // of 0 would throw ArithmeticException.
        int visibleRows = newHeight / cols + (newHeight % cols == 0 ? 0 : 1);
        RecyclerView.LayoutManager lm = frag.recyclerView.getLayoutManager();
        // Non-grid layout managers count as 1.
        int mSpanSize = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // This value becomes the ad interval. For example, 4 rows with span 2 gives 9, so an ad
        // appears every 9 positions.
        int clientHeight = visibleRows * mSpanSize + 1;
        int spanCount = frag.getSpanCount();
        GridPaginator newSpanLayout = new GridPaginator(spanCount, clientHeight, true);
        // The fragment's paginator is refreshed even when ads are off, so a later attachAd can use
        // it.
        frag.spanLayout = newSpanLayout;

        if (!frag.isAdEnabled()) return;

        NativeAdAdapter adapter = (NativeAdAdapter)
            frag.recyclerView.getAdapter();
        if (adapter == null) {
          frag.setupAdapter(FragmentUtils.findOrCreateRecord(frag), newSpanLayout);
          // Posted so it runs after the current layout pass.
          new Handler().post(new F.a_2(10, frag.recyclerView));
        } else if (adapter.hasAd()
            && adapter.adSpacing.columns != clientHeight) {
          // Swap in a paginator with the new interval and notify only
          // the ad slots whose positions changed.
          GridPaginator oldSpanLayout = adapter.adSpacing;
          // Only the interval changes. The first slot position and exactBoundary are kept from the
          // old paginator.
          adapter.adSpacing = new GridPaginator(
              oldSpanLayout.firstRowItems,
              clientHeight,
              oldSpanLayout.exactBoundary);
          if (adapter.hasAd()) {
            GridPaginator before = oldSpanLayout;
            GridPaginator after = adapter.adSpacing;
            int delegateCount = adapter.delegate.getItemCount();
            int adCountBefore =
                before.getPageIndex(delegateCount);
            List<Integer> positionsBefore = new ArrayList<>(adCountBefore);
            for (int i = 0; i < adCountBefore; ++i) {
              positionsBefore.add(before.firstRowItems
                  + i * before.columns);
            }
            int adCountAfter =
                after.getPageIndex(delegateCount);
            List<Integer> positionsAfter = new ArrayList<>(adCountAfter);
            for (int i = 0; i < adCountAfter; ++i) {
              positionsAfter.add(after.firstRowItems
                  + i * after.columns);
            }
            // Slots at the same position before and after are not reported.
            Set<Integer> stable = new HashSet<>(positionsBefore);
            stable.retainAll(positionsAfter);
            NativeAdAdapter dataObserver = adapter;
            // Vanished positions are removed from last to first, then new ones inserted from first
            // to last. For example, before 3 and 12, after 3, 8 and 13: 12 removed, then 8 and 13
            // inserted.
            for (int i = positionsBefore.size() - 1; i >= 0; --i) {
              int pos = positionsBefore.get(i);
              if (!stable.contains(pos)) {
                dataObserver.notifyItemRemoved(pos);
              }
            }
            for (int i = 0; i < positionsAfter.size(); ++i) {
              int pos = positionsAfter.get(i);
              if (!stable.contains(pos)) {
                dataObserver.notifyItemInserted(pos);
              }
            }
          }
        }
        return;
    }
  }
}
