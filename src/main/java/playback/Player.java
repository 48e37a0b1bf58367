package playback;

import selection.SelectorParameters;
import selection.TrackSelectionParameters;

/** ExoPlayer's player with its track-selection parameters, named only by app.gallery.SelectionClickListener's unreached track branch. */
public interface Player extends PlayerBase {
    SelectorParameters getSelectorParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);
}
