/*
 * Shared base for self-rescheduling Runnables: a posting Handler, a start timestamp and callback
 * removal.
 */
package app.nav;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {
    public long startTime;
    public final Handler handler = new Handler();

    public final void cancelCallbacks() {
        this.handler.removeCallbacks(this);
    }
}
