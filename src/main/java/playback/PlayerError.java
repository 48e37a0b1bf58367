package playback;

/** ExoPlayer's player error, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class PlayerError {
}
