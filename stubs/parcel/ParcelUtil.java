// Stand-in for Google Play services' parcel helper: only the member that app.moduleloader's loader
// proxies call (nothing in the app reaches them).
package parcel;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtil {
    /**
     * Writes nothing; Play services writes the interface's binder.
     */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
    }
}
