package collection;

/** ExoPlayer's track indices, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class MediaSpec {
}
