package F;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A task posted to the main looper. Kind 10: lays the list out again once its ad adapter is set.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((RecyclerView) target).requestLayout();
        }
    }
}
