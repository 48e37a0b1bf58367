/*
 * Adds a suppressed exception to a cause. When a known SDK level is below 19 it uses the Kotlin
 * platform base implementation, and otherwise it calls Throwable.addSuppressed directly.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableCompat extends kotlin.internal.PlatformImplementations
{
    @Override
    public final void addSuppressed( Throwable e, Throwable e2 )
    {
        Intrinsics.checkNotNullParameter( e, "cause" );
        Intrinsics.checkNotNullParameter( e2, "exception" );
        // A null SDK level takes the direct call.
        Integer version = SdkVersion.value;
        // Throwable.addSuppressed is only available from API 19 on
        if( version != null && version.intValue() < 19 )
            super.addSuppressed( e, e2 );
        else
            e.addSuppressed( e2 );
    }
}
