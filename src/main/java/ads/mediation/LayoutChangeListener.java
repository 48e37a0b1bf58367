package ads.mediation;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.fragment.util.FragmentUtils;
import app.ui.GridPaginator;

/**
 * Multi-purpose layout change listener.
 *
 * <ul>
 *   <li>{@code kind=0}: watches RecyclerView size changes to rebuild the
 *       {@link GridPaginator} and set up or update the {@link NativeAdAdapter}
 *       when the ad interval changes.</li>
 *   <li>{@code kind=1}: repositions a {@link android.widget.PopupWindow}
 *       when the view's size changes.</li>
 *   <li>{@code kind=2}: recomputes whether the content fits and posts an
 *       update when that changes.</li>
 *   <li>other: posts a carousel update when the view's bounds change.</li>
 * </ul>
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

  /** Classifies which listener role this instance plays. */
  public final int kind;

  /** The object being observed (fragment, popup, or carousel manager). */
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
          new Handler().post(new RequestLayoutTask(10, frag.recyclerView));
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
      case 1: {
        // Popup role: repositions the popup window when the view's size changes.
        PlayerControlPopupHost host = (PlayerControlPopupHost) owner;
        // A pure move with unchanged size leaves the popup where it is.
        if (r - l == oldRight - oldLeft && b - t == oldBottom - oldTop) return;
        PopupWindow popup = host.settingsWindow;
        if (popup.isShowing()) {
          host.updateSettingsWindowSize();
          int xOff = host.getWidth() - popup.getWidth();
          int yOff = host.settingsWindowMargin;
          // The popup is right-aligned to the host and placed above the anchor, both shifted by
          // yOff. For example, host 400, popup 150 and yOff 8 give x 242. Width and height of -1
          // keep the popup's current size.
          popup.update(v, xOff - yOff, -popup.getHeight() - yOff, -1, -1);
        }
        return;
      }
      case 2: {
        // Recomputes whether the content fits and posts an update when that changes.
        PlayerControlLayout layout = (PlayerControlLayout) owner;
        View clientView = layout.playerControlView;
        int insetWidth = clientView.getWidth()
            - clientView.getPaddingLeft()
            - clientView.getPaddingRight();
        int insetHeight = clientView.getHeight()
            - clientView.getPaddingBottom()
            - clientView.getPaddingTop();
        View contentView = layout.centerControls;
        int width = PlayerControlLayout.getWidthWithMargins(contentView);
        int hPad = contentView != null
            ? contentView.getPaddingLeft() + contentView.getPaddingRight() : 0;
        // The measured width excludes the content view's horizontal padding. A null content view
        // has zero padding and zero height.
        width += -hPad;
        int height;
        if (contentView == null) {
          height = 0;
        } else {
          height = contentView.getHeight();
          ViewGroup.LayoutParams lp = contentView.getLayoutParams();
          if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins =
                (ViewGroup.MarginLayoutParams) lp;
            height += margins.topMargin + margins.bottomMargin;
          }
        }
        int vPad = contentView != null
            ? contentView.getPaddingTop() + contentView.getPaddingBottom() : 0;
        int contentHeight = height - vPad;
        int timeWidth = PlayerControlLayout.getWidthWithMargins(layout.timeView);
        int overflowWidth = PlayerControlLayout.getWidthWithMargins(layout.overflowShowButton);
        // The width is at least the combined width of the time view and the overflow button.
        width = Math.max(width, timeWidth + overflowWidth);
        View footerView = layout.bottomBar;
        int footerHeight;
        if (footerView == null) {
          footerHeight = 0;
        } else {
          footerHeight = footerView.getHeight();
          ViewGroup.LayoutParams lp = footerView.getLayoutParams();
          if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins =
                (ViewGroup.MarginLayoutParams) lp;
            footerHeight += margins.topMargin + margins.bottomMargin;
          }
        }
        // Collapsed unless the padded client area is strictly larger in both axes. For example,
        // inset height 500 with content 300 and footer 100 gives 300+200 = 500, which is not
        // larger, so collapsed.
        boolean collapsed = !(insetWidth > width
            && insetHeight > contentHeight + footerHeight * 2);
        // An update is posted only when the flag flips.
        if (layout.isMinimalMode != collapsed) {
          layout.isMinimalMode = collapsed;
          v.post(new PlayerControlLayoutUpdate(layout, 1));
        }
        boolean sizeChanged =
            r - l != oldRight - oldLeft;
        // A width change while expanded posts the second update even if the flag did not flip.
        if (!layout.isMinimalMode && sizeChanged) {
          v.post(new PlayerControlLayoutUpdate(layout, 2));
        }
        return;
      }
      default: {
        // Carousel kind: posts an update when the view's bounds change.
        CarouselLayoutManager mgr = (CarouselLayoutManager) owner;
        // Any bounds change, including a pure move, posts the update. Only unchanged bounds skip
        // it.
        if (l == oldLeft && t == oldTop && r == oldRight && b == oldBottom) {
          return;
        }
        v.post(new RequestLayoutTask(29, mgr));
      }
    }
  }
}
