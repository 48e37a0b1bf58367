/*
 * Carries a flag, an optional app-event listener and a token across a Binder boundary. The
 * constructor turns the listener binder into an AppEventListener. writeToParcel writes the three
 * values as numbered fields 1 to 3 between beginObject and finishObject.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelableBase;

import client.AppEventListener;
import client.AppEventListenerProxy;

import com.google.android.gms.internal.ads.e5_2;

import common.ViewFinder;

import creators.IndexedCreator;

public final class AppEventParcel extends ParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new IndexedCreator(10);

    public final boolean flag;
    public final AppEventListener appListener;
    public final IBinder token;

    public AppEventParcel(boolean flag, IBinder appListenerBinder, IBinder token) {
        this.flag = flag;
        AppEventListener appListener = null;
        if (appListenerBinder != null) {
            int i = e5_2.s;
            // queryLocalInterface returns the listener object itself when it lives in this
            // process; otherwise a proxy forwards calls through the binder.
            IInterface queryLocalInterface = appListenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (queryLocalInterface instanceof AppEventListener) {
                appListener = (AppEventListener)queryLocalInterface;
            } else {
                appListener = new AppEventListenerProxy(appListenerBinder);
            }
        }
        this.appListener = appListener;
        this.token = token;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is what finishObject receives once all fields are written.
        int sizePos = ViewFinder.beginObject(parcel, 20293);
        ViewFinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(flag ? 1 : 0);
        // A missing listener is written as a null binder in field 2.
        IBinder binder = null;
        IInterface iinterface = appListener;
        if (iinterface != null) {
            binder = iinterface.asBinder();
        }
        ViewFinder.writeBinder(parcel, 2, binder);
        ViewFinder.writeBinder(parcel, 3, token);
        ViewFinder.finishObject(parcel, sizePos);
    }
}
