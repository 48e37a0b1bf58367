/*
 * Client stub built the same way as LoaderProxyV2: each method fills a parcel in a fixed order,
 * sends it with its own code and wraps the reply with WrapperResult.fromReply. The codes used are
 * 2, 4, 7 and 8. Code 2 here carries no fallback object, unlike LoaderProxyV2.queryLoader, so the
 * two proxies send different payloads under the same code.
 */
package app.moduleloader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import parcel.ParcelUtil;
import wrapping.ObjectWrapper;
import wrapping.WrapperResult;

/** Binder proxy for loading modules. */
public final class LoaderProxyV3 extends BaseProxy {

    public LoaderProxyV3(IBinder binder, String moduleId, int requiredVersion) {
        super(binder, moduleId, requiredVersion);
    }

    public final WrapperResult createLoader(ObjectWrapper context, String name, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, context);
        parcel.writeString(name);
        parcel.writeInt(version);
        // Same payload as queryLoader, sent under code 4 instead of 2.
        return WrapperResult.fromReply(transactAndRead(parcel, 4));
    }

    /**
     * Like {@link #queryLoader}, but also sends a fallback object.
     */
    public final WrapperResult createLoaderWithFallback(
            ObjectWrapper context, String name, int version, ObjectWrapper fallbackContext) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, context);
        parcel.writeString(name);
        parcel.writeInt(version);
        ParcelUtil.writeStrongInterface(parcel, fallbackContext);
        // Same four fields in the same order as LoaderProxyV2.createLoaderWithFallback, but sent
        // under code 8 rather than 3.
        return WrapperResult.fromReply(transactAndRead(parcel, 8));
    }

    /** Sends a flag and a long value along with the name. */
    public final WrapperResult createLoaderWithDelay(ObjectWrapper context, String name,
            boolean triggerPhenotypeSync, long delay) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, context);
        parcel.writeString(name);
        // The flag goes out as an int, 1 or 0, followed by the delay as a long. No version is
        // written, so the remote side reads a different layout under code 7.
        parcel.writeInt(triggerPhenotypeSync ? 1 : 0);
        parcel.writeLong(delay);
        return WrapperResult.fromReply(transactAndRead(parcel, 7));
    }

    public final WrapperResult queryLoader(ObjectWrapper context, String name, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, context);
        parcel.writeString(name);
        parcel.writeInt(version);
        return WrapperResult.fromReply(transactAndRead(parcel, 2));
    }
}
