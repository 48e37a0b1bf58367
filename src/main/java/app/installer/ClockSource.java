/*
 * Supplies a millisecond timestamp from a clock that the constructor's mode fixes once.
 */
package app.installer;

import android.os.SystemClock;

public final class ClockSource
{
    public final int mode;

    public ClockSource( int mode )
    {
        this.mode = mode;
    }

    public final long currentTime()
    {
        // mode 0: time since boot, otherwise wall-clock time
        switch( mode )
        {
        case 0: return SystemClock.elapsedRealtime();
        // Any nonzero mode reads the wall clock, including the 1 that NoOpInstallerCallbacks.get
        // passes.
        default: return System.currentTimeMillis();
        }
    }
}
