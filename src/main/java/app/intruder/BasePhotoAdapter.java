package app.intruder;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import y0.W_2;
import y0.y_2;

/** A list of photo files: each row shows the photo at its path. */
public abstract class BasePhotoAdapter extends y_2 {
    public List paths;

    public BasePhotoAdapter(ArrayList paths) {
        this.paths = paths;
    }

    @Override
    public int a() {
        return paths.size();
    }

    @Override
    public void g(W_2 holder, int position) {
        Picasso.get().load(new File((String) paths.get(position))).fit().centerInside()
                .into(((BasePhotoViewHolder) holder).image);
    }
}
