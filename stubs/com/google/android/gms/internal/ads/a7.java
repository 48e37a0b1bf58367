// Stand-in for the Google Mobile Ads SDK's custom-tabs callback (a CustomTabsCallback subclass):
// only the methods that app.tabs.FlagUpdateTask and app.tabs.ServiceTask call.
package com.google.android.gms.internal.ads;

public abstract class a7 {
    public abstract void f(int code, boolean flag);

    public abstract void a();

    public abstract void c();
}
