// Stand-in for the UMP SDK's ConsentRequestParameters (AdsHelper.buildConsentRequest); nothing in
// the app reaches it.
package params;

public class ConsentInfo {
}
