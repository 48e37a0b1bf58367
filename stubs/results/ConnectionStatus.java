// Stand-in for Google Play services' ConnectionResult (AdsHelper.onConnectionFailed); nothing in
// the app reaches it.
package results;

public class ConnectionStatus {
}
