package ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import app.fragment.util.FragmentUtils;
import app.ui.GridPaginator;
import lanroro.admob.NativeAdHolder;

/**
 * List fragment that shows native ads inside its RecyclerView, at slots
 * laid out by a {@link GridPaginator}.
 *
 * <p>Subclasses supply the content adapter via {@link #createContentAdapter(Context)}.
 */
public abstract class AdListFragment extends androidx.fragment.app.Fragment
    implements NativeAdRenderer {

  public RecyclerView recyclerView;
  public GridPaginator spanLayout;

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
    setupRecyclerView(recyclerView);
    // Role 0 rebuilds spanLayout and the adapter's ad interval whenever the list height changes.
    recyclerView.addOnLayoutChangeListener(
        new LayoutChangeListener(0, this));
  }

  @Override
  public final void onViewAttached(View view) {
    if (!isAdEnabled()) return;

    NativeAdLayout nativeAd = FragmentUtils.findOrCreateRecord(this);
    // With an ad but no paginator yet, setup waits for the first layout change, which creates
    // both. Without an ad, the adapter is set with no ad slots.
    if (nativeAd != null && spanLayout == null) {
      return;
    }
    setupAdapter(nativeAd, spanLayout);
  }

  @Override
  public final void onAdLayoutReady(FrameLayout adContainer) {
  }

  @Override
  public final void bindNativeAd(androidx.fragment.app.Fragment source,
      NativeAdLayout nativeAd) {
    if (nativeAd != null) {
      recyclerView.setAdapter(null);
    }
    recyclerView = null;
  }

  @Override
  public final NativeAdLayout getNativeAdView() {
    return FragmentUtils.findOrCreateRecord(this);
  }

  /**
   * Hands the native ad to the current adapter and notifies its ad slots.
   *
   * @return {@code false} when ads are disabled or no adapter or paginator is set up yet.
   */
  public final boolean attachAd(NativeAdLayout record) {
    if (!isAdEnabled()) return false;

    NativeAdAdapter adapter = (NativeAdAdapter)
        recyclerView.getAdapter();
    if (adapter == null || spanLayout == null) return false;

    // When an ad was already set, its slots are already counted in getItemCount(), so each is
    // reported changed. Otherwise the slots are new positions and are reported inserted.
    boolean wasPresent = adapter.nativeAd != null;
    adapter.nativeAd = record;
    // An existing paginator is kept. spanLayout only fills a missing one.
    if (adapter.adSpacing == null) {
      adapter.adSpacing = spanLayout;
    }
    // With firstRowItems 1 and columns 9, the slots are 1, 10 and 19.
    int spanSize = adapter.adSpacing.getPageIndex(adapter.delegate.getItemCount());
    for (int i = 0; i < spanSize; ++i) {
      if (wasPresent) {
        adapter.notifyItemRangeChanged(
            adapter.adSpacing.firstRowItems + i * adapter.adSpacing.columns,
            1, null);
      } else {
        adapter.notifyItemInserted(
            adapter.adSpacing.firstRowItems + i * adapter.adSpacing.columns);
      }
    }
    return true;
  }

  @Override
  public final boolean attachAd(NativeAdLayout record,
      ViewGroup adContainer) {
    return attachAd(record);
  }

  @Override
  public final boolean attachAdFromSource(NativeAdHolder adSource,
      ViewGroup rootView) {
    return attachAd(adSource);
  }

  @Override
  public JSONObject getAdConfig() {
    return new JSONObject();
  }

  /**
   * Called after the adapter has been set on the RecyclerView.
   */
  public void onAdsChanged() {}

  /**
   * Provides the base adapter that the native ad adapter decorates.
   */
  public abstract RecyclerView.Adapter createContentAdapter(Context context);

  /**
   * Configures the RecyclerView layout manager and any additional properties.
   */
  public void setupRecyclerView(RecyclerView rv) {
    rv.setLayoutManager(
        new LinearLayoutManager(rv.getContext()));
    rv.setHasFixedSize(true);
  }

  /** Adapter position of the first ad slot, passed to the {@link GridPaginator}. */
  public int getSpanCount() {
    // The layout listener uses this as the first ad slot position, so by default the first ad
    // comes after one item.
    return 1;
  }

  /**
   * Content position to scroll to when the adapter is set up; values of 0 or
   * less mean no scrolling. Also moves the first ad slot behind it.
   */
  public int getAdStartPosition(RecyclerView.Adapter adapter) {
    return 0;
  }

  /**
   * Size by which the list height is divided to estimate the number of visible rows.
   */
  public abstract int getColumnCount(
      RecyclerView rv);

  /** Whether native ad injection is active for this fragment. */
  public boolean isAdEnabled() {
    return true;
  }

  /**
   * Builds the ad adapter around the content adapter, sets it on the
   * RecyclerView and scrolls to the start position if one is given.
   */
  public final void setupAdapter(NativeAdLayout nativeAdRecord,
      GridPaginator slotLayout) {
    RecyclerView.Adapter delegate = createContentAdapter(
        recyclerView.getContext());
    recyclerView.getContext();
    int start = getAdStartPosition(delegate);
    int targetPos;
    if (start <= 0) {
      NativeAdAdapter adapter = new NativeAdAdapter(nativeAdRecord,
          AdListFragment.this, slotLayout, delegate);
      recyclerView.setAdapter(adapter);
    } else {
      // Without an ad or a paginator the list has no ad slots, so the scroll target is start
      // unchanged.
      if (nativeAdRecord == null || slotLayout == null) {
        NativeAdAdapter adapter = new NativeAdAdapter(null,
            AdListFragment.this, slotLayout, delegate);
        recyclerView.setAdapter(adapter);
        targetPos = start;
      } else {
        // The first ad slot goes right after the start position unless that is
        // the last item; the scroll target is then shifted by the ad slots before it.
        int firstSlot = start == delegate.getItemCount() - 1 ? start : start + 1;
        GridPaginator paginatedSlots = new GridPaginator(firstSlot,
            slotLayout.columns, slotLayout.exactBoundary);
        NativeAdAdapter adapter = new NativeAdAdapter(nativeAdRecord,
            AdListFragment.this, paginatedSlots, delegate);
        recyclerView.setAdapter(adapter);
        int sub = 0;
        if (start >= paginatedSlots.firstRowItems) {
          int cols = paginatedSlots.columns - 1;
          // This requires columns above 1. For example, first slot 19, columns 9 and start 19
          // gives (0)/8+1 = 1, so the target is 20.
          sub = (start - paginatedSlots.firstRowItems) / cols + 1;
        }
        targetPos = start + sub;
      }
      recyclerView.scrollToPosition(targetPos);
    }
    // Runs on every path, after setAdapter.
    onAdsChanged();
  }
}
