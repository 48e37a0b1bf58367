// Stand-in for Google Play services' object wrapper interface (IObjectWrapper) sent by
// app.moduleloader's loader proxies (a type only).
package wrapping;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
