package playback;

/** ExoPlayer's a player error, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class PlayerError {
}
