/*
 * Adapter that always reports three items, each a blank View with nothing bound, so a pager gets
 * three empty pages to swipe across.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemViewHolder;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

public final class FixedPageAdapter extends BaseAdapter {
    public final int pageCount;

    public FixedPageAdapter() {
        this.pageCount = 3;
    }

    @Override // recycler.BaseAdapter
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override // recycler.BaseAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
    }

    @Override // recycler.BaseAdapter
    public final BaseViewHolder onCreateViewHolder(int i, RecyclerView recyclerView) {
        View view = new View(recyclerView.getContext());
        // -1 is MATCH_PARENT in both directions, which ViewPager2 requires of its page views.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new ItemViewHolder(view);
    }
}
