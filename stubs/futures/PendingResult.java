// Stand-in for a Google Mobile Ads SDK internal listenable future (AdsHelper.a_7); nothing in the
// app reaches it.
package futures;

import java.util.concurrent.Executor;

public interface PendingResult {
    void addListener(Runnable listener, Executor executor);
}
