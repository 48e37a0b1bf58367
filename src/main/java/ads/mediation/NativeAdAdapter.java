package ads.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.GridPaginator;
import app.ui.ItemViewHolder;
import common.ViewFinder;
import lanroro.admob.NativeAdHolder;

/**
 * RecyclerView adapter that wraps a content adapter and inserts native ad
 * slots at the positions given by a {@link GridPaginator}.
 *
 * <p>Ad view type: when the delegate is itself a {@link NativeAdAdapter},
 * this adapter uses the delegate's ad type plus one; otherwise the delegate's
 * view type at position 0 plus one.
 */
public final class NativeAdAdapter extends RecyclerView.Adapter {

  public final RecyclerView.Adapter delegate;
  public NativeAdLayout nativeAd;
  public final NativeAdRenderer listener;

  public GridPaginator adSpacing;
  public final int adViewType;

  public boolean scrollPending;

  public RecyclerView.ViewHolder currentHolder;
  public RecyclerView.ViewHolder previousHolder;

  /**
   * @param nativeAd  The native ad to render.
   * @param listener  Renderer for the native ad view.
   * @param spacing   Grid paginator that determines where ad slots appear.
   * @param delegate  The wrapped content adapter.
   */
  public NativeAdAdapter(NativeAdLayout nativeAd,
      NativeAdRenderer listener,
      GridPaginator spacing,
      RecyclerView.Adapter delegate) {
    adSpacing = spacing;
    this.delegate = delegate;
    // Chain-safe view type allocation: increment delegate's to avoid collisions
    int previousAdType = delegate instanceof NativeAdAdapter
        ? ((NativeAdAdapter) delegate).adViewType
        : delegate.getItemViewType(0);
    // For example, a delegate type of 4 at position 0 gives an ad type of 5. Wrapping this adapter
    // again gives 6, so stacked wrappers get distinct ad types.
    adViewType = previousAdType + 1;
    currentHolder = null;
    previousHolder = null;
    this.nativeAd = nativeAd;
    this.listener = listener;
  }

  /**
   * Converts an adapter position to the delegate's position space
   * by subtracting the number of ad slots that precede the given position.
   */
  public final int toDelegatePosition(int adapterPosition) {
    int offset = 0;
    if (hasAd() && adapterPosition > adSpacing.firstRowItems) {
      // With firstRowItems 3 and columns 5, position 9 gives (9-3)/5+1 = 2 and maps to delegate
      // position 7. Ad-slot positions themselves are caught in getItemViewType() before this runs.
      offset = (adapterPosition - adSpacing.firstRowItems) / adSpacing.columns + 1;
    }
    return adapterPosition - offset;
  }

  @Override
  public final int getItemCount() {
    int delegateCount = delegate.getItemCount();
    if (!hasAd()) return delegateCount;
    // The count grows only while both a paginator and an ad are set. Otherwise positions map
    // one-to-one onto the delegate.
    return delegateCount + adSpacing.getPageIndex(delegateCount);
  }

  @Override
  public final int getItemViewType(int position) {
    // Ad slots sit at firstRowItems, then every columns positions after it. For example, 3, 8 and
    // 13 with firstRowItems 3 and columns 5.
    if (hasAd() && position >= adSpacing.firstRowItems
        && (position - adSpacing.firstRowItems) % adSpacing.columns == 0) {
      return adViewType;
    }
    return delegate.getItemViewType(toDelegatePosition(position));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder.getItemViewType() == adViewType) {
      bindAd(holder);
    } else {
      delegate.onBindViewHolder(holder, toDelegatePosition(position));
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    if (holder.getItemViewType() == adViewType) {
      // Partial rebinds leave the ad slot untouched.
      if (payloads.isEmpty()) {
        bindAd(holder);
      }
    } else {
      delegate.onBindViewHolder(holder, toDelegatePosition(position), payloads);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == adViewType) {
      View container = new CardView(parent.getContext(), null);
      container.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return new ItemViewHolder(container);
    }
    return delegate.onCreateViewHolder(parent, viewType);
  }

  @Override
  public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (holder.getItemViewType() != adViewType) return;

    NativeAdHolder adHolder = (NativeAdHolder) nativeAd;
    // Only View-based ads are shared between holders. Other ads are rendered into each holder by
    // bindAd.
    if (!((Object) adHolder.nativeAd instanceof View)) return;

    // One ad view is shared. When its current holder goes, the previous holder takes it back, and
    // scrollPending makes the next bindAd re-attach it.
    if (holder == currentHolder) {
      RecyclerView.ViewHolder previous = this.previousHolder;
      if (previous == null) {
        currentHolder = null;
      } else {
        currentHolder = previous;
        this.previousHolder = null;
        // Look up the adapter position of the previous ad holder
        int adapterPosition = -1;
        View itemView = previous.itemView;
        ViewParent vp = itemView.getParent();
        if (vp != null) {
          RecyclerView parentList = (RecyclerView) vp;
          adapterPosition = parentList.getChildAdapterPosition(itemView);
        }
        if (adapterPosition != -1) {
          scrollPending = true;
          // Posting defers the runnable until after the current detach pass.
          holder.itemView.post(new ItemChangedTask(this, adapterPosition, 2));
        }
      }
    } else if (holder == previousHolder) {
      // A detached previous holder can no longer take the view back.
      previousHolder = null;
    }
  }

  @Override
  public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    if (holder.getItemViewType() != adViewType) return;

    NativeAdHolder adHolder = (NativeAdHolder) nativeAd;
    if (!((Object) adHolder.nativeAd instanceof View)) return;

    // The outgoing holder is kept so it can take the view back if the new one is detached first.
    previousHolder = currentHolder;
    currentHolder = holder;
    refreshAdView();
  }

  public final void refreshAdView() {
    NativeAdHolder adHolder = (NativeAdHolder) nativeAd;
    View adView = (View) (Object) adHolder.nativeAd;
    // If the view is already in this container, it is not detached and re-added.
    if (adView.getParent() == currentHolder.itemView) return; // already attached
    // A view can have only one parent, so it must leave the old holder before addView.
    ViewFinder.detach(adView);
    ViewGroup container = (ViewGroup) currentHolder.itemView;
    container.removeAllViews();
    container.addView(adView);
  }

  public final boolean hasAd() {
    return adSpacing != null && nativeAd != null;
  }

  public final void bindAd(RecyclerView.ViewHolder holder) {
    NativeAdHolder adHolder = (NativeAdHolder) nativeAd;
    if ((Object) adHolder.nativeAd instanceof View) {
      // A pending rebind re-attaches the shared ad view to the current holder.
      if (scrollPending) {
        if (holder == currentHolder) {
          refreshAdView();
        }
        // The flag clears on the first ad bind even for another holder, so the pending re-attach
        // is tried at most once.
        scrollPending = false;
      }
    } else {
      ViewGroup container = (ViewGroup) holder.itemView;
      container.removeAllViews();
      nativeAd.renderNativeAd(listener, container, false);
    }
  }
}
