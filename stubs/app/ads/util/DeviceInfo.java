// Stand-in for the UMP SDK's device-info record (AdsHelper.buildConsentRequest); nothing in the
// app reaches it.
package app.ads.util;

import java.util.List;

public class DeviceInfo {
    public List cutouts;
    public int screenWidthDp;
    public int screenHeightDp;
    public double density;

    public DeviceInfo(int kind) {
    }
}
