package playback;

/** ExoPlayer's a player's tracks, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class Tracks {
}
