// Stand-in for Google Play services' object wrapper interface (IObjectWrapper) that
// app.moduleloader's loader proxies read back from a reply (nothing in the app reaches them).
package wrapping;

import android.os.IInterface;
import android.os.Parcel;

public interface WrapperResult extends IInterface {
    /** Stands for IObjectWrapper.Stub.asInterface(reply.readStrongBinder()) followed by reply.recycle(). */
    static WrapperResult fromReply(Parcel reply) {
        // Gives null and leaves the reply unrecycled.
        return null;
    }
}
