/*
 * Extends ExoPlayer's Player.Listener with seven abstract callbacks. The library's own listener
 * methods have default bodies, but these seven do not, so every implementer must define all of
 * them.
 */
package playback;

import com.google.android.exoplayer2.Player;

import selection.SelectionInfo;
import source.MediaRef;

/**
 * ExoPlayer's Player.Listener with the further callbacks app.gallery.PlayerEventAdapter was written
 * against that match none of the library's; the player calls only the real ones
 * (onPlaybackStateChanged, onPlayerError...).
 */
public interface PlayerListener extends Player.Listener {
    void onPlaybackParamsChanged(PlaybackParams playbackParameters);

    void onExceptionChanged(PlaybackException error);

    void onSelectionChanged(MediaRef info, SelectionInfo selection);

    void onPlayerErrorInfo(PlayerError error);

    void onParametersValueChanged(PlaybackParametersValue p);

    void onSeekProcessed();

    void onPlaybackRateChanged(PlaybackRate playbackParameters);
}
