/*
 * Stand-in for Google Play Billing (the Play Store's in-app purchases, which cannot run here):
 * every purchase answers unpaid, later on the main looper, never inside the call.
 */
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PlayBilling {
    /** The answer to a purchase. */
    public interface Listener {
        void onResult(boolean paid);
    }

    public static void purchase(Activity activity, String productId, Listener listener) {
        // activity and productId are ignored here, unlike Play Billing, which shows its purchase
        // screen.
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(false));
    }
}
