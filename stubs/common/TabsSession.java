// Stand-in for androidx.browser's CustomTabsSession (whose constructor is not public there): only
// the constructor app.tabs.CustomTabsConnector calls.
package common;

import android.content.ComponentName;

import app.tabs.CallbackStub;
import tabsservice.TabsService;

public final class TabsSession {
    /**
     * Stores nothing, unlike androidx.browser's session, which keeps its arguments.
     */
    public TabsSession(TabsService service, CallbackStub callback, ComponentName componentName) {
    }
}
