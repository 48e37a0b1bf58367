// Stand-in for androidx.fragment's FragmentManager as AdsHelper's copy of
// FragmentLifecycleCallbacksDispatcher names it (v = mParent, t.s = mHost's context, l =
// mLifecycleCallbacksDispatcher); nothing in the app reaches it.
package dispatch;

import android.content.Context;
import app.ads.util.AdsHelper;

public class I_2 {
    public q_2 v;
    public Host t;
    public AdsHelper l;

    public static class Host {
        public Context s;
    }
}
