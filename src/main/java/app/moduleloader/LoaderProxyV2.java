/*
 * Client stub that packs loader requests into a parcel from obtainParcel, sends it through
 * transactAndRead and wraps the reply with WrapperResult.fromReply. Both methods write the same
 * payload (context, name, version, fallback) and differ only in the code they send, 2 or 3.
 */
package app.moduleloader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import parcel.ParcelUtil;
import wrapping.ObjectWrapper;
import wrapping.WrapperResult;

public final class LoaderProxyV2 extends BaseProxy {
    public LoaderProxyV2(IBinder binder, String moduleId, int requiredVersion) {
        super(binder, moduleId, requiredVersion);
    }

    public final WrapperResult queryLoader(ObjectWrapper context, String name, int version, ObjectWrapper fallbackContext) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Write order must match the order the remote side reads, so reordering these calls would
        // garble the request.
        ParcelUtil.writeStrongInterface(parcel, context);
        parcel.writeString(name);
        parcel.writeInt(version);
        ParcelUtil.writeStrongInterface(parcel, fallbackContext);
        return WrapperResult.fromReply(transactAndRead(parcel, 2));
    }

    public final WrapperResult createLoaderWithFallback(ObjectWrapper context, String name, int version, ObjectWrapper fallbackContext)
            throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, context);
        parcel.writeString(name);
        parcel.writeInt(version);
        ParcelUtil.writeStrongInterface(parcel, fallbackContext);
        return WrapperResult.fromReply(transactAndRead(parcel, 3));
    }
}
