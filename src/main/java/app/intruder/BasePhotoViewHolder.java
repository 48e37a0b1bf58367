package app.intruder;

import android.view.View;
import android.widget.ImageView;

import y0.W_2;

/** A photo row: its image 0x7f0a0138. */
public class BasePhotoViewHolder extends W_2 {
    public final ImageView image;

    public BasePhotoViewHolder(View view) {
        super(view);
        image = view.findViewById(2131362104);
    }
}
