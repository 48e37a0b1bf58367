/*
 * Plain ImageView with only a Context constructor, used to show images loaded from a URL.
 */
package widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image view that shows an image loaded from a URL.
 */
public class RemoteImageView extends ImageView {
    public RemoteImageView(Context context) {
        super(context);
    }
}
