/*
 * Runnable whose action depends on which constructor built it: the String and Bundle form calls
 * the host callback's a, and the Bundle-only form calls c.
 */
package app.tabs;

import android.os.Bundle;

public final class ServiceTask implements Runnable
{
    public final int mode;
    public final CallbackStub host;

    public ServiceTask( CallbackStub host, String backgroundUrl_, Bundle localExtras_ )
    {
        mode = 0;
        this.host = host;
    }

    public ServiceTask( CallbackStub host, Bundle extras_ )
    {
        // Mode 1 is the only value that reaches the default branch in run.
        mode = 1;
        this.host = host;
    }

    @Override
    public final void run()
    {
        switch( mode )
        {
        case 0: host.callback.a(); break;
        default: /* 1 */
            host.callback.c();
            break;
        }
    }
}
