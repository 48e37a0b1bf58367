/*
 * Makes items of adapter view type 1 fill both columns of the two-span grid that GalleryFragment
 * sets up; all other items take one column.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

public final class GridSpanLookup extends SpanSizeLookup {
    public final RecyclerView recyclerView;

    public GridSpanLookup(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public int getSpanSize(int position) {
        return recyclerView.getAdapter().getItemViewType(position) == 1 ? 2 : 1;
    }
}
