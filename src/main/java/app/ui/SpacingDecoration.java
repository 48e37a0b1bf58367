/*
 * Adds spacing around RecyclerView items and pads the list itself to match. Mode 1 pads the list
 * only at top and bottom, and every other mode pads all four sides. In getItemOffsets, mode 0
 * gives items spacing on all sides, while any other mode sets only top and bottom.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.Decoration;
import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class SpacingDecoration extends Decoration {

    public final int mode;
    public final int spacing;

    public SpacingDecoration(RecyclerView recyclerView, int spacing, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.spacing = spacing;
                recyclerView.setPadding(0, spacing, 0, spacing);
                break;
            }
            default: {
                this.spacing = spacing;
                recyclerView.setPadding(spacing, spacing, spacing, spacing);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent) {
        int s;
        switch (mode) {
            case 0: {
                out.bottom = out.top = spacing;
                out.right = out.left = spacing;
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.ViewHolder child = parent.getChildViewHolder(view);
                // The position stays -1 when the view has no holder, and that -1 is still passed
                // to getItemViewType.
                int pos = -1;
                if (child != null) {
                    RecyclerView recyclerView = parent;
                    if (recyclerView != null) {
                        pos = child.getAbsoluteAdapterPosition();
                    }
                }
                // Items of any type other than 0 extend over the parent's horizontal padding.
                if (adapter.getItemViewType(pos) != 0) {
                    out.left = -parent.getPaddingLeft();
                    out.right = -parent.getPaddingRight();
                }
                break;
            }
            default: {
                s = spacing;
                // Left and right are not set here and keep whatever the caller's Rect held.
                out.top = out.bottom = s;
            }

        }
    }
}
