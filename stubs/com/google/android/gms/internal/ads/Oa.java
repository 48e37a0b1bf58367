/*
 * Stand-in for the Google Mobile Ads SDK's internal native-ad implementation, the class of every
 * native ad the SDK loads (AdLoader hands out these): a blank ad. Its field a stands in for the
 * SDK's remote ad interface, whose text getters (headline q, advertiser n, call to action p,
 * body o) ads.mediation.NativeAdLayout calls: each answers null (a blank ad has no texts);
 * c, its icon, is null (no icon).
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class Oa extends NativeAd {
    public final Remote a = new Remote();
    public a3.e c;

    public static class Remote {
        public String q() throws RemoteException {
            return null;
        }

        public String n() throws RemoteException {
            return null;
        }

        public String p() throws RemoteException {
            return null;
        }

        public String o() throws RemoteException {
            return null;
        }
    }
}
