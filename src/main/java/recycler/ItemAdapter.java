/*
 * Narrows BaseAdapter so that both creating and binding deal in ItemHolder rather than
 * BaseViewHolder.
 */
package recycler;

/** The app's adapter base, under the name whose holders are ItemHolders. */
public abstract class ItemAdapter extends BaseAdapter {
    @Override
    public abstract ItemHolder onCreateViewHolder(int viewType, androidx.recyclerview.widget.RecyclerView parent);

    public abstract void onBindViewHolder(ItemHolder holder, int position);

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here returns an ItemHolder for every holder.
        onBindViewHolder((ItemHolder) holder, position);
    }
}
