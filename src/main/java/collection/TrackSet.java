package collection;

/** ExoPlayer's set of disabled track types, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class TrackSet extends java.util.HashSet<Integer> {
}
