package p4;

import android.content.BroadcastReceiver;
import android.content.Context;

/** Undoes W0.FragmentHost's registration of the new-photo receiver. */
public final class PasscodeHelper {
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
