// Stand-in for a Google Analytics for Firebase (measurement) internal scope (AdsHelper.f);
// nothing in the app reaches it.
package app.ads.util;

import com.google.android.gms.internal.measurement.o_2;

public class Scope {
    public Scope copy() {
        return null;
    }

    public void assign(String name, o_2 value) {
    }
}
