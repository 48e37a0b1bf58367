/*
 * Holds a grid tile's two child views, looked up once when the tile is created so that binding
 * doesn't search the view tree again.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import raldezo.base.ext.AspectRatioImageView;

import recycler.ItemHolder;

public final class ThumbnailHolder extends ItemHolder {
    public final AspectRatioImageView thumbnail;
    public final ImageView checkIcon;

    public ThumbnailHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(2131362104);
        checkIcon = itemView.findViewById(2131362105);
    }
}
