/*
 * A player interface that adds access to selector parameters and a setter taking ExoPlayer's
 * TrackSelectionParameters.
 */
package playback;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import selection.SelectorParameters;

/** ExoPlayer's player with its track-selection parameters, named only by app.gallery.SelectionClickListener's unreached track branch. */
public interface Player extends PlayerBase {
    SelectorParameters getSelectorParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);
}
