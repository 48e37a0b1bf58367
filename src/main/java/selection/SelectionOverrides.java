/*
 * Track-selection overrides built from a map of TrackGroup to TrackSelection, with a public
 * TrackMap field.
 */
package selection;

import collection.TrackMap;
import source.TrackGroup;

/** ExoPlayer's track-selection overrides, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class SelectionOverrides {
    public TrackMap map;

    public SelectionOverrides(java.util.Map<TrackGroup, TrackSelection> overrides) {
    }
}
