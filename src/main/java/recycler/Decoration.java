/*
 * Routes RecyclerView's four-argument offset callback to a three-argument one, so subclasses work
 * from the view and parent alone.
 */
package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An item decoration whose offsets need no RecyclerView.State. */
public abstract class Decoration extends RecyclerView.ItemDecoration {
    public abstract void getItemOffsets(Rect out, View view, RecyclerView parent);

    @Override
    public final void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        // The state is dropped here, so subclasses cannot read it.
        getItemOffsets(out, view, parent);
    }
}
