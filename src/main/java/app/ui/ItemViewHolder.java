package app.ui;

import android.view.View;

import recycler.ItemHolder;

/** Holder for a given item view. */
public final class ItemViewHolder extends ItemHolder {

    /**
     * Adds nothing to ItemHolder beyond wrapping the given view.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
