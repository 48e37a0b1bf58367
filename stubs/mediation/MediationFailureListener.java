// Stand-in for a Google Mobile Ads SDK internal mediation-failure listener, implemented by
// AdsHelper; nothing in the app reaches it.
package mediation;

import support.TelephonyNetworkMonitor;

public interface MediationFailureListener {
    void onMediationLoadFailed(TelephonyNetworkMonitor error);
}
