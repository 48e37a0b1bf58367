// Stand-in for Google Play services' safe-parcel writer: only the members that app.parcel's parcels
// call (nothing in the app reaches them).
package common;

import android.os.IBinder;
import android.os.Parcel;

public final class ViewFinder {
    public static int beginObject(Parcel parcel, int header) {
        return 0;
    }

    public static void writeHeader(Parcel parcel, int field, int size) {
    }

    public static void writeBinder(Parcel parcel, int field, IBinder binder) {
    }

    public static void finishObject(Parcel parcel, int start) {
    }
}
