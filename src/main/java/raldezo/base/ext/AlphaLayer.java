package raldezo.base.ext;

import android.content.Context;

import layers.LayerBase;

/** A layer over a lock screen's views. */
public class AlphaLayer extends LayerBase {
    public AlphaLayer(Context context) {
        super(context);
    }
}
