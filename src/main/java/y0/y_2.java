package y0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter in the form the app's adapters take: a() counts the rows, i(viewType,
 * parent) makes a holder, g binds a row and h binds it with payloads (by default as g does).
 */
public abstract class y_2 extends RecyclerView.Adapter<W_2> {
    public abstract int a();

    public abstract W_2 i(int viewType, RecyclerView parent);

    public abstract void g(W_2 holder, int position);

    public void h(W_2 holder, int position, List payloads) {
        g(holder, position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final W_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return i(viewType, (RecyclerView) parent);
    }

    @Override
    public final void onBindViewHolder(W_2 holder, int position) {
        g(holder, position);
    }

    @Override
    public final void onBindViewHolder(W_2 holder, int position, List<Object> payloads) {
        h(holder, position, payloads);
    }
}
