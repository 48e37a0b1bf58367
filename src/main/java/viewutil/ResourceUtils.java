/*
 * Adds an AlphaLayer, set up with the given child ids, as a child of a parent layout.
 */
package viewutil;

import android.view.ViewGroup;

import raldezo.base.ext.AlphaLayer;

public final class ResourceUtils {
    /** A layer over the given direct children of parent (a ConstraintLayout), added to it. */
    public static AlphaLayer createLayer(ViewGroup parent, int... ids) {
        AlphaLayer layer = new AlphaLayer(parent.getContext());
        // The ids are expected to name direct children of parent.
        layer.setReferencedIds(ids);
        // Adding the layer to parent is what puts it in the same layout as the views it
        // references.
        parent.addView(layer);
        return layer;
    }
}
