package tracks;

/** ExoPlayer's MimeTypes, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class TrackUtils {
    public static int getTrackType(String mimeType) {
        return com.google.android.exoplayer2.util.MimeTypes.getTrackType(mimeType);
    }
}
