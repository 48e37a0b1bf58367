/*
 * Binds GalleryFragment's current list of video paths to grid tiles, loading each tile's image
 * with Picasso. Each tile is marked by whether its path is in the fragment's stored list. The
 * fragment's toggle replaces items and reversed in place and then notifies, so both fields are
 * mutable. Drawables and selectedItems are read from the fragment at bind time.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import image.PicassoCallback;

import org.json.JSONArray;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import views.ViewFinder;

public final class ThumbnailAdapter extends ItemAdapter {
    public final GalleryFragment fragment;
    public final float aspectRatio;
    /**
     * Entries are read as strings, and a null list shows an empty grid.
     */
    public JSONArray items;
    /**
     * When true, position 0 shows the last entry of items.
     */
    public boolean reversed;

    public ThumbnailAdapter(GalleryFragment fragment, Context context, JSONArray items, boolean reversed) {
        this.fragment = fragment;
        this.items = items;
        this.reversed = reversed;
        // Computed once here and applied to every holder this adapter creates.
        aspectRatio = GalleryFragment.computeAspectRatio(context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.length() : 0;
    }

    @Override
    public ItemHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558571, parent, false);
        final ThumbnailHolder holder = new ThumbnailHolder(itemView);
        // Every tile shares the fragment as its click handler, which reads the path from the tag
        // set in onBindViewHolder.
        itemView.setOnClickListener(fragment);
        holder.thumbnail.setAspectRatio(aspectRatio);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final ThumbnailHolder th = (ThumbnailHolder) holder;
        final JSONArray pathCollection = this.items;
        // For example, with 5 items and reversed set, position 0 reads index 4 and position 4
        // reads index 0.
        final String filePath = pathCollection.optString(reversed ? pathCollection.length() - 1 - position : position);
        th.itemView.setTag(filePath);
        // The icon is hidden for paths in the stored list and shown for all others.
        th.checkIcon.setVisibility(ViewFinder.contains(fragment.selectedItems, filePath) ? View.GONE : View.VISIBLE);
        th.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final RequestCreator rb = Picasso.get().load(ViewFinder.thumbnailPath(filePath) + ".jpg");
        final GalleryFragment f = this.fragment;
        rb.placeholder(f.loadingImage);
        final Drawable errorImage = f.errorImage;
        // onDestroyView sets this drawable to null, and a null value stops the bind with an
        // exception.
        if (errorImage == null) {
            throw new IllegalArgumentException("Error image may not be null.");
        }
        rb.error(errorImage);
        rb.into(th.thumbnail, new PicassoCallback(th));
    }
}
