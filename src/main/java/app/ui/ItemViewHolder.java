package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for a given item view. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adds nothing to ItemHolder beyond wrapping the given view.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
