package y0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView holder whose row view is a. */
public class W_2 extends RecyclerView.ViewHolder {
    public final View a;

    public W_2(View view) {
        super(view);
        a = view;
    }

    /** The row's position in the whole list (getAbsoluteAdapterPosition). */
    public final int c() {
        return getAbsoluteAdapterPosition();
    }
}
