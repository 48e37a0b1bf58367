/*
 * A Picasso load callback tied to one gallery thumbnail holder.
 */
package image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

import app.gallery.ThumbnailHolder;

/** A loaded thumbnail fills its cell; the placeholder and error images stay centred inside it. */
public final class PicassoCallback implements Callback {
    private final ThumbnailHolder holder;

    public PicassoCallback(ThumbnailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        // The scale type changes only on success, so until then the view keeps whatever scale type
        // it had before.
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError(Exception e) {
    }
}
