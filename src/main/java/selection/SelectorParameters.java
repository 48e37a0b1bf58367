/*
 * Track-selection parameters: the overrides in force and the set of disabled track types.
 */
package selection;

import collection.TrackSet;

/** ExoPlayer's track-selection parameters, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class SelectorParameters {
    public SelectionOverrides overrides;
    public TrackSet disabledTypes;
}
