/*
 * Two boolean-flag callbacks, one for an enabled state and one for an active state.
 */
package player;

/**
 * The two one-boolean callbacks of ExoPlayer's Player.Listener that app.ui.WindowInsetsListener
 * (unreached) calls: onShuffleModeEnabledChanged and onSkipSilenceEnabledChanged, which is which
 * unknown.
 */
public interface PlayerListener {
    void onEnabledChanged(boolean enabled);

    void onActiveChanged(boolean active);
}
