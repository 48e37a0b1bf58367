package app.intruder;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A list of photo files: each row shows the photo at its path. */
public abstract class BasePhotoAdapter extends RecyclerView.Adapter<BasePhotoViewHolder> {
    public List paths;

    public BasePhotoAdapter(ArrayList paths) {
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(BasePhotoViewHolder holder, int position) {
        Picasso.get().load(new File((String) paths.get(position))).fit().centerInside()
                .into(holder.image);
    }
}
