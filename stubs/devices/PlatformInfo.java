// Stand-in for the UMP SDK's platform record (AdsHelper.buildConsentRequest); nothing in the app
// reaches it.
package devices;

public class PlatformInfo {
    public int platform;
    public int apiLevel;
    public String model;
}
