package playback;

import com.google.android.exoplayer2.Player;

import java.util.List;

import metadata.Metadata;
import selection.SelectionInfo;
import selection.TrackSelectionParameters;
import source.MediaRef;
import text.Cues;

/**
 * ExoPlayer's Player.Listener with the further callbacks app.gallery.PlayerEventAdapter was written
 * against; the player calls only the real ones (onPlaybackStateChanged, onPlayerError...).
 */
public interface PlayerListener extends Player.Listener {
    void onPlaybackParamsChanged(PlaybackParams playbackParameters);

    void onTracksChanged(Tracks tracks);

    void onMetadata(Metadata metadata);

    void onErrorChanged(PlayerSession error);

    void onExceptionChanged(PlaybackException error);

    void onSizeChanged(int width, int height);

    void onSkipSilenceChanged(boolean enabled);

    void onSuppressionReasonChanged(int reason);

    void onSelectionChanged(MediaRef info, SelectionInfo selection);

    void onPositionChanged(int reason, PositionInfo oldPosition, PositionInfo newPosition);

    void onCuesChanged(Cues cues);

    void onPlayerErrorInfo(PlayerError error);

    void onPlayerStateChanged(int state, boolean playWhenReady);

    void onPlayWhenReadyChanged(int state, boolean playWhenReady);

    void onTimelineChanged(Timeline timeline, int reason);

    void onTrackSelectionParametersChanged(TrackSelectionParameters parameters);

    void onParametersValueChanged(PlaybackParametersValue p);

    void onPlayingChanged(boolean v);

    void onSeekProcessed();

    void onPlaybackRateChanged(PlaybackRate playbackParameters);

    void onShuffleModeChanged(boolean v);

    void onCueListChanged(List cues);
}
