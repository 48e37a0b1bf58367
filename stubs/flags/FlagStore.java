// Stand-in for a Google Mobile Ads SDK internal flag registry and its reader (AdsHelper.a_7);
// nothing in the app reaches it.
package flags;

import com.google.android.gms.internal.ads.N6;

public class FlagStore {
    public static FlagStore instance;
    public Reader reader;

    public static class Reader {
        public Object get(N6 flag) {
            return null;
        }
    }
}
