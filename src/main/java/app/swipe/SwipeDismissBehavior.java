/*
 * Gathers, under short field names, the state that a swipe-to-dismiss drag callback reads and
 * writes: the ViewDragHelper, the dismiss listener, the direction code, the dismiss threshold and
 * the two alpha distances. Subclasses decide through w(View) which views may be swiped. M is the
 * Runnable type that settles a view, built from the behaviour, the view and a dismiss flag.
 */
package app.swipe;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * The members of Material's SwipeDismissBehavior that SwipeDismissDragCallback reads under their
 * shortened names; they are package-private in the library, so the copy reads them here.
 */
public abstract class SwipeDismissBehavior {
    /** viewDragHelper */
    public ViewDragHelper r;
    /** listener */
    public snackbar.DismissHandler s;
    /** requestingDisallowInterceptTouchEvent */
    public boolean u;
    /** swipeDirection: 0 start to end, 1 end to start, 2 any */
    public int v;
    /** dragDismissThreshold */
    public float w;
    /** alphaStartSwipeDistance */
    public float x;
    /** alphaEndSwipeDistance */
    public float y;

    /** canSwipeDismissView(view) */
    public abstract boolean w(View view);

    /** SettleRunnable(view, dismiss) */
    public static final class M implements Runnable {
        public M(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        }

        @Override
        public void run() {
        }
    }
}
