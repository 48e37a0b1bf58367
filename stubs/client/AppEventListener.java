// Stand-in for the Google Mobile Ads SDK's app-event listener interface (a type only), read by
// app.parcel.AppEventParcel.
package client;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
