// Stand-in for androidx.browser's custom-tabs service interface (ICustomTabsService), used by
// app.tabs.CustomTabsConnector (a type only; nothing in the app reaches it).
package tabsservice;

public interface TabsService {
}
