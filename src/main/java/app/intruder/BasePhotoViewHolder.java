package app.intruder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A photo row: its image 0x7f0a0138. */
public class BasePhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public BasePhotoViewHolder(View view) {
        super(view);
        image = view.findViewById(2131362104);
    }
}
