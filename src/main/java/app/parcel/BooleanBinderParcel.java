/*
 * Holds a flag and a binder and writes them as fields 1 and 2, with the flag as int 1 or 0, in the
 * same layout AppEventParcel uses.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelableBase;

import common.ViewFinder;

import creators.IndexedCreator;

public final class BooleanBinderParcel extends ParcelableBase {
    public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new IndexedCreator(9);

    public final boolean flag;
    public final IBinder binder;

    public BooleanBinderParcel(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int sizePos = ViewFinder.beginObject(parcel, 20293);
        // The header of field 1 carries length 4, the size of the int written next.
        ViewFinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(flag ? 1 : 0);
        ViewFinder.writeBinder(parcel, 2, binder);
        ViewFinder.finishObject(parcel, sizePos);
    }
}
