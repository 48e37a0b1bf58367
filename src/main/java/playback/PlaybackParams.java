package playback;

/** ExoPlayer's playback parameters, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class PlaybackParams {
}
