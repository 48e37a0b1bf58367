package recyclerview;

/**
 * Stands for the RecyclerView internals that the unreached branches of app.intruder.AdapterObserver
 * reach past its public API (assertNotInLayoutOrScroll, the state mState,
 * processDataSetCompletelyChanged, the adapter helper mAdapterHelper, the update runnable
 * mUpdateChildViewsRunnable and the attach/fixed-size flags); nothing builds it.
 */
public final class RecyclerView {
    public final State mState = new State();
    public final AdapterHelper mAdapterHelper = new AdapterHelper();
    public Runnable mUpdateChildViewsRunnable;
    public boolean mHasFixedSize;
    public boolean mIsAttached;
    public boolean mAdapterUpdateDuringMeasure;

    /**
     * Never throws; RecyclerView throws IllegalStateException when called during layout or scroll.
     */
    public void assertNotInLayoutOrScroll(String message) {
    }

    public void processDataSetCompletelyChanged(boolean dispatchItemsChanged) {
    }

    public void requestLayout() {
    }

    /** RecyclerView.State's structure-changed flag. */
    public static final class State {
        public boolean mStructureChanged;
    }
}
