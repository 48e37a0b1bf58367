/*
 * A track row holding the selected indices, a label, and a nested Track that gives its type.
 */
package picker;

/** ExoPlayer UI's track row, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class MediaSelection {
    public int[] indices;
    public Track track;
    public String label;

    public static class Track {
        public int type;
    }
}
