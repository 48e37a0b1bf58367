// Stand-in for Google Play services' base binder proxy (dynamic-module loading): only the members
// that app.moduleloader's loader proxies call (nothing in the app reaches them).
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy {
    public BaseProxy(IBinder remote, String descriptor, int version) {
    }

    protected final Parcel obtainParcel() {
        // Gives null, where Play services obtains a Parcel holding the interface token.
        return null;
    }

    protected final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        return null;
    }
}
