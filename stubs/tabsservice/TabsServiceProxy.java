// Stand-in for androidx.browser's custom-tabs service proxy (ICustomTabsService.Stub.Proxy, whose
// remote binder is private there): only the field app.tabs.CustomTabsConnector reads.
package tabsservice;

import android.os.IBinder;

public class TabsServiceProxy implements TabsService {
    public IBinder remote;
}
