// Stand-in for a Google Mobile Ads SDK internal binder proxy (AdsHelper.a()); nothing in the app
// reaches it.
package binder;

import android.os.Parcel;

public class ParcelSink {
    public Parcel obtainParcel() {
        return null;
    }

    public void transact(Parcel data, int code) {
    }
}
