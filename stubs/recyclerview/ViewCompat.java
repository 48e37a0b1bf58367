package recyclerview;

/** ViewCompat.postOnAnimation as the unreached branch of app.intruder.AdapterObserver calls it on the RecyclerView stand-in. */
public final class ViewCompat {
    /**
     * Never runs the action; ViewCompat posts it for the next frame.
     */
    public static void postOnAnimation(Object view, Runnable action) {
    }
}
