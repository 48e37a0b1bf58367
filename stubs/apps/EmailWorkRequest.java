// Stand-in for the UMP SDK's app-info record (AdsHelper.buildConsentRequest); nothing in the app
// reaches it.
package apps;

public class EmailWorkRequest {
    public String packageName;
    public String appLabel;
    public String versionCode;
}
