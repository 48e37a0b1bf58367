/*
 * Builder shape over SelectorParameters. It is constructed from existing parameters, exposes an
 * overrides field, takes a set of disabled type ids, and ends with build, which is typed to return
 * TrackSelectionParameters.
 */
package selection;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/** ExoPlayer's track-selection parameters builder, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class ParametersBuilder {
    public SelectionOverrides overrides;

    public ParametersBuilder(SelectorParameters parameters) {
    }

    public void setDisabledTypes(java.util.Set<Integer> types) {
    }

    public TrackSelectionParameters build() {
        return null;
    }
}
