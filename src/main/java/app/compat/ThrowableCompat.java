package app.compat;

import util.Preconditions;

public class ThrowableCompat extends platform.BasePlatform
{
    @Override
    public final void addSuppressed( Throwable e, Throwable e2 )
    {
        Preconditions.checkNotNull( "cause", e );
        Preconditions.checkNotNull( "exception", e2 );
        // A null version counts as new enough, so Throwable.addSuppressed is called directly.
        Integer version = SdkVersion.value;
        // Throwable.addSuppressed is only available from API 19 on
        if( version != null && version.intValue() < 19 )
            super.addSuppressed( e, e2 );
        else
            e.addSuppressed( e2 );
    }
}
