/*
 * Listens to VideoFragment's player for one outcome per load. When playback becomes ready, it
 * hides the thumbnail and loading views that loadMedia showed and reveals the two buttons carrying
 * FragmentClickListener actions 0 and 1. On an error, it replaces the loading image and turns it
 * into a retry button (action 2, which calls loadMedia). In both cases it unregisters itself, so
 * each loadMedia call, which adds a fresh adapter, gets one reaction.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player.PositionInfo;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.List;

import playback.PlaybackException;
import playback.PlaybackParametersValue;
import playback.PlaybackParams;
import playback.PlaybackRate;
import playback.PlayerError;
import playback.PlayerListener;

import selection.SelectionInfo;

import source.MediaRef;

public final class PlayerEventAdapter implements PlayerListener {
    public final VideoFragment host;

    public PlayerEventAdapter(VideoFragment host) {
        this.host = host;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // 3: ready to play
        if (playbackState == 3) {
            // Removing itself first means later state changes, such as buffering or ending, don't
            // run this again.
            host.player.removeListener(this);
            final View view = host.getView();
            // getView is null once the fragment's view is destroyed; the check skips the view
            // updates in that case.
            if (view != null) {
                view.findViewById(2131362104).setVisibility(View.GONE);
                view.findViewById(2131362105).setVisibility(View.GONE);
                view.findViewById(2131361905).setVisibility(View.VISIBLE);
                view.findViewById(2131361906).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.PlaybackException exception) {
        // Unregisters at once so a later error or state change from this player doesn't rebind the
        // button.
        host.player.removeListener(this);
        final View view = host.getView();
        if (view != null) {
            final ImageView imageView = view.findViewById(2131362105);
            imageView.setImageResource(2131230986);
            // Action 2 falls to FragmentClickListener's default branch. That branch clears this
            // click listener and calls loadMedia, which builds a new player with a new adapter.
            imageView.setOnClickListener(new FragmentClickListener(host, 2));
        }
    }

    /**
     * Only the ready state and player errors change the screen; this and the callbacks below have
     * empty bodies.
     */
    @Override
    public void onPlaybackParamsChanged(PlaybackParams playbackParameters) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlayerErrorChanged(com.google.android.exoplayer2.PlaybackException error) {
    }

    @Override
    public void onExceptionChanged(PlaybackException error) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override
    public void onAudioSessionIdChanged(int id) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onSelectionChanged(MediaRef info, SelectionInfo selection) {
    }

    @Override
    public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
    }

    @Override
    public void onCues(CueGroup cues) {
    }

    @Override
    public void onPlayerErrorInfo(PlayerError error) {
    }

    @Override
    public void onRepeatModeChanged(int reason) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onParametersValueChanged(PlaybackParametersValue p) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlaybackRateChanged(PlaybackRate playbackParameters) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onCues(List cues) {
    }
}
