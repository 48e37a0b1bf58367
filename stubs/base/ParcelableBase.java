// Stand-in for Google Play services' safe-parcelable base class, extended by app.parcel's parcels.
package base;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
