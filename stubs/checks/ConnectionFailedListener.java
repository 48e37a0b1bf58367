// Stand-in for Google Play services' OnConnectionFailedListener, implemented by AdsHelper;
// nothing in the app reaches it.
package checks;

import results.ConnectionStatus;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
