package source;

/** ExoPlayer's media item, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class MediaRef {
}
