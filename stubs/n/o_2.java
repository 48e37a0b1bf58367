package n;

import java.util.ArrayList;

/**
 * Stands for RecyclerView's package-private AdapterHelper, as the unreached branches of
 * app.intruder.AdapterObserver name it: pending update ops c, their kinds a, op factory l,
 * hasPendingUpdates j.
 */
public final class o_2 {
    public final ArrayList c = new ArrayList();
    public int a;

    public boolean j() {
        return false;
    }

    public Object l(Object payload, int cmd, int positionStart, int itemCount) {
        return null;
    }
}
