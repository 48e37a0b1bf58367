package app.intruder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import y0.W_2;

/**
 * Plain variant that creates holders without click, long-press or selection handling.
 */
public final class SimplePhotoAdapter extends BasePhotoAdapter {

    public SimplePhotoAdapter(ArrayList images) {
        super(images);
    }

    @Override
    public final W_2 i(int viewType, RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View imageView = inflater.inflate(2131558477, parent, false);
        return new BasePhotoViewHolder(imageView);
    }
}
