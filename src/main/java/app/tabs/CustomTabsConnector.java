/*
 * Opens a Custom Tabs session by sending a new callback stub to the bound service over a raw
 * Binder transaction and wrapping the result in a TabsSession. newSession returns null when the
 * service reports failure or the call throws RemoteException.
 */
package app.tabs;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a7;

import common.TabsSession;

import tabsservice.TabsService;
import tabsservice.TabsServiceProxy;
import tabsservice.TabsServiceStub;

public final class CustomTabsConnector
{
    public final TabsService callback;
    public final ComponentName componentName;

    public CustomTabsConnector( TabsService cb, ComponentName cname )
    {
        callback = cb;
        componentName = cname;
    }

    public final TabsSession newSession( a7 sessionHandle_ )
    {
        CallbackStub stub;
        TabsService cb;
        TabsSession result;
        boolean okState;

        stub = new CallbackStub( sessionHandle_ );
        cb = callback;
        result = null;
        try
        {
            // callback must be a TabsServiceProxy, because its remote binder is read directly.
            TabsServiceProxy proxy = (TabsServiceProxy)cb;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
                data.writeInterfaceToken( "android.support.customtabs.ICustomTabsService" );
                data.writeStrongBinder( stub );
                IBinder remote = proxy.remote;
                // transaction 3 asks the service to register the callback as a new session
                if( !remote.transact( 3, data, reply, 0 ) )
                {
                    int defaultValue = TabsServiceStub.defaultValue;
                }
                // readException rethrows any exception that the service wrote, before the boolean
                // result is read as a nonzero int.
                reply.readException();
                okState = reply.readInt() != 0;
            }
            finally
            {
                // Both parcels are recycled on every path, including when transact or
                // readException throws.
                reply.recycle();
                data.recycle();
            }
            // The TabsSession keeps the same stub that was registered, so service callbacks reach
            // sessionHandle_.
            if( okState )
                result = new TabsSession( cb, stub, componentName );
        }
        catch( RemoteException e2 )
        {
        }
        return result;
    }
}
