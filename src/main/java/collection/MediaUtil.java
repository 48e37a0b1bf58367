package collection;

/** ExoPlayer's collection helper, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class MediaUtil {
    public static MediaSpec toSpec(int[] indices) {
        return null;
    }
}
