// Stand-in for the UMP SDK's source of request extras (AdsHelper.buildConsentRequest); nothing in
// the app reaches it.
package consent;

import java.util.Map;

public interface ConfigProvider {
    Map getExtras();
}
