package playback;

/** ExoPlayer's player base, named only by app.gallery.SelectionClickListener's unreached track branch. */
public interface PlayerBase {
}
