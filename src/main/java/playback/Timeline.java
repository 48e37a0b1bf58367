package playback;

/** ExoPlayer's a player timeline, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class Timeline {
}
