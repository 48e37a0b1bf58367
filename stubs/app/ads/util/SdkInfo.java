// Stand-in for the UMP SDK's SDK-info record (AdsHelper.buildConsentRequest); nothing in the app
// reaches it.
package app.ads.util;

public class SdkInfo {
    public String version;

    public SdkInfo(int kind) {
    }
}
