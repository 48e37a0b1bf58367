package ads.mediation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A task posted to the main looper. Kind 10: lays the list out again once its ad adapter is set.
 * Other kinds (29, posted for a carousel) do nothing.
 */
public final class RequestLayoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public RequestLayoutTask(int kind, Object target) {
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
