// Stand-in for the Google Mobile Ads SDK's AdError (AdsHelper.onMediationLoadFailed); nothing in
// the app reaches it.
package support;

public class TelephonyNetworkMonitor {
    public int code;
    public Object message;
    public Object domain;

    public Object toErrorInfo() {
        return null;
    }
}
