/*
 * One override of track selection, keeping as group the TrackGroup it was built for.
 */
package selection;

import java.util.List;

import source.TrackGroup;

/** ExoPlayer's track-selection override, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class TrackSelection {
    public final TrackGroup group;

    public TrackSelection(TrackGroup group, List<Integer> tracks) {
        this.group = group;
    }
}
