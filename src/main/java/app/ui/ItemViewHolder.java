package app.ui;

import android.view.View;

import recycler.BaseViewHolder;

/** Holder for a given item view. */
public final class ItemViewHolder extends BaseViewHolder {

    /**
     * Adds nothing to BaseViewHolder beyond wrapping the given view.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
