package y0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter observer in the form the app's observers take: a() for a full change, b()
 * and c(start, count, payload) for changed rows, d(p) / e(p) for each inserted / removed row.
 */
public abstract class A_2 extends RecyclerView.AdapterDataObserver {
    public void a() {
    }

    public void b() {
    }

    public void c(int positionStart, int itemCount, Integer payload) {
        b();
    }

    public void d(int position) {
    }

    public void e(int position) {
    }

    @Override
    public final void onChanged() {
        a();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        b();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        c(positionStart, itemCount, payload instanceof Integer ? (Integer) payload : null);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            d(positionStart + i);
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = itemCount - 1; i >= 0; i--) {
            e(positionStart + i);
        }
    }
}
