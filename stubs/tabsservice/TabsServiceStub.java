// Stand-in for androidx.browser's custom-tabs service stub (ICustomTabsService.Stub): only the
// static field app.tabs.CustomTabsConnector reads.
package tabsservice;

public final class TabsServiceStub {
    public static int defaultValue;
}
