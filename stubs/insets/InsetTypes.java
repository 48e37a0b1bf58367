// Stand-in for an unidentified library helper that app.display.DisplayInfoHolder reads (nothing in
// the app calls DisplayInfoHolder).
package insets;

public final class InsetTypes {
    public static int visibleTypes() {
        return 0;
    }
}
