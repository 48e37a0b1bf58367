// Stand-in for the UMP SDK's consent request record (AdsHelper.buildConsentRequest); nothing in
// the app reaches it.
package requests;

import java.util.List;
import java.util.Map;
import app.ads.util.DeviceInfo;
import app.ads.util.SdkInfo;
import apps.EmailWorkRequest;
import devices.PlatformInfo;

public class ConsentRequest {
    public String appId;
    public List debugFeatures;
    public Map extras;
    public Boolean underAgeOfConsent;
    public String languageTag;
    public PlatformInfo platformInfo;
    public DeviceInfo deviceInfo;
    public EmailWorkRequest appInfo;
    public SdkInfo sdkInfo;
}
