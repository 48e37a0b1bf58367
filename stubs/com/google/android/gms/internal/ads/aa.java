// Stand-in for a Google Mobile Ads SDK internal mediation listener interface
// (AdsHelper.onMediationLoadFailed); nothing in the app reaches it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface aa {
    void C3(Object error) throws RemoteException;

    void i1(int code, String message) throws RemoteException;

    void y(int code) throws RemoteException;
}
