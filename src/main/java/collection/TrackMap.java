package collection;

import selection.TrackSelection;
import source.TrackGroup;

/** ExoPlayer's track-selection overrides map, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class TrackMap extends java.util.HashMap<TrackGroup, TrackSelection> {
}
