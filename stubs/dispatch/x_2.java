// Stand-in for androidx.fragment's FragmentLifecycleCallbacksHolder (a = mCallback, b =
// mRecursive); nothing in the app reaches it.
package dispatch;

import androidx.fragment.app.FragmentManager;

public final class x_2 {
    public FragmentManager.FragmentLifecycleCallbacks a;
    public boolean b;
}
