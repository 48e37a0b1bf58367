// Stand-in for a Google Mobile Ads SDK internal client record: its lock
// (AdsHelper.onConnectionFailed); nothing in the app reaches it.
package clients;

public class ClientState {
    public final Object lock = new Object();
}
