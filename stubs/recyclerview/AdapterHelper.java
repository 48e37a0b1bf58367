package recyclerview;

import java.util.ArrayList;

/**
 * Stands for RecyclerView's package-private AdapterHelper, as the unreached branches of
 * app.intruder.AdapterObserver use it: pending update ops mPendingUpdates, their kinds
 * mExistingUpdateTypes, op factory obtainUpdateOp, hasPendingUpdates.
 */
public final class AdapterHelper {
    public final ArrayList mPendingUpdates = new ArrayList();
    public int mExistingUpdateTypes;

    public boolean hasPendingUpdates() {
        // Always false; RecyclerView's answers whether mPendingUpdates holds ops.
        return false;
    }

    public Object obtainUpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
        return null;
    }
}
