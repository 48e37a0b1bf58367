/*
 * Swipe-dismiss listener that carries the TransientBar it acts on, set through the public bar
 * field.
 */
package snackbar;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** The swipe listener a transient bar gives its SwipeDismissBehavior, with the bar it dismisses. */
public abstract class DismissHandler implements SwipeDismissBehavior.OnDismissListener {
    public TransientBar bar;
}
