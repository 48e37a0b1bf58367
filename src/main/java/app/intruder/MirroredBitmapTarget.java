package app.intruder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** Shows a loaded picture in an ImageView, mirrored when the layout runs right to left. */
public final class MirroredBitmapTarget implements Target {
    public final ImageView imageView;

    public MirroredBitmapTarget(ImageView imageView) {
        this.imageView = imageView;
        // Picasso keeps targets weakly; the view keeps this one while it lives.
        imageView.setTag(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        imageView.setScaleX(imageView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1f : 1f);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
