/*
 * Shows image paths with a plain BasePhotoViewHolder on its own row layout, with no click handling
 * or selection.
 */
package app.intruder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class SimplePhotoAdapter extends BasePhotoAdapter {

    public SimplePhotoAdapter(ArrayList images) {
        super(images);
    }

    @Override
    public final BasePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View imageView = inflater.inflate(2131558477, parent, false);
        return new BasePhotoViewHolder(imageView);
    }
}
