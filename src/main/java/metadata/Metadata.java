package metadata;

/** ExoPlayer's metadata, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class Metadata {
}
