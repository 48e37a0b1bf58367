package playback;

/** ExoPlayer's playback speed, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class PlaybackRate {
}
