/*
 * Runnable that holds a target, an int code and a payload, and when run performs one of four
 * actions chosen by kind. Each action casts target and payload to the types it expects. The two
 * constructors differ only in the order of their arguments. Kind 0 shows a PermissionFragment
 * through FileChooser, kind 1 hands an event to registered listeners, kind 2 passes code and
 * payload to an EventReceiver, and any other kind applies a selected item.
 */
package app.nav;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.Un;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import callbacks.EventReceiver;
import events.ListenerEvent;
import events.ListenerHolder;
import raldezo.anime.AppActivity;
import selection.ItemApplier;
import selection.SelectedItem;
import app.ads.util.FileChooser;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final int code;
    public final Object payload;
    // Selects which action run() performs.
    public final int kind;

    public DispatchTask(Object target, int code, Object payload, int kind) {
        this.kind = kind;

        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    public DispatchTask(Object target, Object payload, int code, int kind) {
        this.kind = kind;

        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        int i = this.kind;

        int code = this.code;
        Object payload = this.payload;

        Object target = this.target;
        switch (i) {
            case 0:
                Fragment fragment = (Fragment) payload;
                int actionIndex = code;

                AppActivity activity = (AppActivity) target;

                // A fragment tagged "@" makes the chooser open with true instead of false. In both
                // cases the permission page gets its action index from code.
                if ("@".equals(fragment.getTag())) {
                    new FileChooser(activity).show(true, PermissionFragment.newInstance(actionIndex));
                } else {
                    new FileChooser(activity).show(false, PermissionFragment.newInstance(actionIndex));
                }
                return;

            case 1:
                ListenerEvent event = (ListenerEvent) payload;
                int flag = code;

                CopyOnWriteArraySet<ListenerHolder> holders = (CopyOnWriteArraySet<ListenerHolder>) target;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during delivery do not disturb this loop.
                Iterator iterator = holders.iterator();

                while (iterator.hasNext()) {
                    ListenerHolder next = (ListenerHolder) iterator.next();

                    if (!next.released) {
                        // A flag of -1 means no flag is recorded. Released holders get neither the
                        // flag nor the event.
                        if (flag != -1) {
                            next.flags.add(flag);
                        }

                        Object listener = next.listener;
                        next.needsIterationFinishedEvent = true;
                        event.apply(listener);
                    }
                }
                return;
            case 2:
                Un source = (Un) target;
                EventReceiver receiver = (EventReceiver) source.t;
                receiver.onEvent(code, payload);
                return;

            default:
                SelectedItem selectedItem = (SelectedItem) target;
                int id = selectedItem.id;

                ItemApplier itemApplier = (ItemApplier) payload;

                // The item's id and value plus code go to the applier in one call.
                itemApplier.apply(id, selectedItem.value, code);
        }
    }
}
