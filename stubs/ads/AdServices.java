// Stand-in for the Google Mobile Ads SDK's service registry: only the fields that
// app.installer.NoOpInstallerCallbacks reads.
package ads;

import adoverlay.OverlayLauncher;
import screen.ScreenStateListener;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public OverlayLauncher overlayLauncher;
    public ScreenStateListener screenState;
}
