// Stand-in for the timeout manager that app.swipe.SwipeDismissDragCallback reaches under this
// Google Mobile Ads internal name (its pause and restore of a bar's timeout): called members only.
package com.google.android.gms.internal.ads;

public abstract class wc {
    public static wc b() {
        return null;
    }

    public abstract void e(Object callback);

    public abstract void f(Object callback);
}
