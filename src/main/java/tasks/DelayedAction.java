/*
 * Runnable kept with a host activity and a kind. Its run method calls the wrapped action on
 * whatever thread runs this task.
 */
package tasks;

import androidx.fragment.app.FragmentActivity;

/**
 * A posted task by kind; kind 11 (the only one used) runs its action for the host activity.
 */
public final class DelayedAction implements Runnable {
    private final FragmentActivity host;
    private final int kind;
    private final Runnable action;

    public DelayedAction(FragmentActivity host, int kind, Runnable action) {
        this.host = host;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        // Only action is used here; host and kind are held with it.
        action.run();
    }
}
