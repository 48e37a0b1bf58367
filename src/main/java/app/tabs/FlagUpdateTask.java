/*
 * Runnable that, when run, passes a stored int code and boolean flag to the owning CallbackStub's
 * callback method f.
 */
package app.tabs;

import android.net.Uri;
import android.os.Bundle;

public final class FlagUpdateTask implements Runnable
{
    public final boolean enabled;
    public final int code;
    public final CallbackStub owner;

    public FlagUpdateTask( CallbackStub owner, int resId_, Uri icon, boolean animate, Bundle expandToken )
    {
        this.owner = owner;
        code = resId_;
        enabled = animate;
    }

    @Override
    public final void run()
    {
        owner.callback.f( code, enabled );
    }
}
