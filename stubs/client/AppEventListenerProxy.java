// Stand-in for the Google Mobile Ads SDK's app-event listener proxy, built by
// app.parcel.AppEventParcel around a remote binder.
package client;

import android.os.IBinder;

public final class AppEventListenerProxy implements AppEventListener {
    private final IBinder remote;

    public AppEventListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
