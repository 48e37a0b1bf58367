package ads.mediation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A task posted after a detach pass. Kind 2: rebinds the adapter's item at position, so the
 * shared ad view goes back to it.
 */
public final class ItemChangedTask implements Runnable {
    public final Object adapter;
    public final int position;
    public final int kind;

    public ItemChangedTask(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((RecyclerView.Adapter) adapter).notifyItemChanged(position);
        }
    }
}
