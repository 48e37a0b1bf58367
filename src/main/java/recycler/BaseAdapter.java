/*
 * Adapts RecyclerView's (parent, viewType) holder factory to an abstract (viewType, RecyclerView)
 * one that subclasses implement.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter whose holders are made with (viewType, parent), the app's order. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public abstract BaseViewHolder onCreateViewHolder(int viewType, RecyclerView parent);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent, so this cast holds for holders it creates.
        return onCreateViewHolder(viewType, (RecyclerView) parent);
    }
}
