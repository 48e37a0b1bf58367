package selection;

/** ExoPlayer's track selection parameters, named only by unreached code (PlayerEventAdapter, SelectionClickListener's track branch). */
public class TrackSelectionParameters {
}
