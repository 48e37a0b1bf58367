package n;

/**
 * Stands for the RecyclerView internals that the unreached branches of app.intruder.AdapterObserver
 * reach past its public API (assertNotInLayoutOrScroll i, the state x0_3, processDataSetCompletelyChanged
 * V, the adapter helper u, the update runnable y and the attach/fixed-size flags); nothing builds it.
 */
public final class RecyclerView {
    public final State x0_3 = new State();
    public final o_2 u = new o_2();
    public Runnable y;
    public boolean J;
    public boolean I;
    public boolean Q;

    public void i(String message) {
    }

    public void V(boolean dispatchItemsChanged) {
    }

    public void requestLayout() {
    }

    /** RecyclerView.State's structure-changed flag f. */
    public static final class State {
        public boolean f;
    }
}
