/*
 * A track group's formats, each of which carries a MIME type string.
 */
package source;

/** ExoPlayer's track group, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class TrackGroup {
    public Format[] formats;

    public static class Format {
        public String mimeType;
    }
}
