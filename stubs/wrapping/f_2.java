// Stand-in for the Google Play services reply reader that app.moduleloader's loader proxies call
// under an R8-merged name (IObjectWrapper.Stub.asInterface(reply.readStrongBinder()), then
// reply.recycle()); nothing in the app reaches it.
package wrapping;

import android.os.Parcel;

public final class f_2 {
    public static WrapperResult f(Parcel reply) {
        return WrapperResult.fromReply(reply);
    }
}
