// Stand-in for androidx.fragment's Fragment as AdsHelper's copy of
// FragmentLifecycleCallbacksDispatcher names it (U() = getParentFragmentManager()); nothing in
// the app reaches it.
package dispatch;

public class q_2 {
    public I_2 U() {
        // Gives null; androidx.fragment returns the manager or throws IllegalStateException.
        return null;
    }
}
