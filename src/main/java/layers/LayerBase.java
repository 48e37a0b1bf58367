/*
 * A ConstraintLayout Layer subclass with only a context constructor, for creating layers in code.
 */
package layers;

import android.content.Context;

import androidx.constraintlayout.helper.widget.Layer;

/** A ConstraintLayout Layer: moves the views it references together. */
public class LayerBase extends Layer {
    public LayerBase(Context context) {
        super(context);
    }
}
