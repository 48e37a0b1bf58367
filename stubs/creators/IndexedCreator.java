// Stand-in for the Google Mobile Ads SDK's parcel creator (one class picking its parcel type by a
// number): only the constructor that app.parcel's parcels call (nothing in the app reaches them).
package creators;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {
    public IndexedCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        // Gives null, not an array of the requested size.
        return null;
    }
}
