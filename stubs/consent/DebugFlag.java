// Stand-in for the UMP SDK's debug features (AdsHelper.buildConsentRequest); nothing in the app
// reaches it.
package consent;

public enum DebugFlag {
    PREVIEWING_DEBUG_MESSAGES
}
