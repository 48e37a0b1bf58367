/*
 * Subclasses decide how to remove what they added to the given root view.
 */
package app.ui2;

import android.view.ViewGroup;

/** A guard that the lock screen's window holds while it shows; detach takes it off the root. */
public abstract class LockWindowGuard {
    public abstract void detach(ViewGroup root);
}
