/*
 * Holds shared defaults, created once when the class initializes: a callbacks object whose methods
 * have fixed or empty behavior, and an overlay launcher.
 */
package app.installer;

import adoverlay.OverlayLauncher;

public abstract class InstallerDefaults
{
    public static final NoOpInstallerCallbacks DEFAULT_CALLBACKS;
    public static final OverlayLauncher DEFAULT_HELPER;

    static
    {
        NoOpInstallerCallbacks retriever = new NoOpInstallerCallbacks( 0 );
        DEFAULT_CALLBACKS = retriever;
        DEFAULT_HELPER = new OverlayLauncher();
    }
}
