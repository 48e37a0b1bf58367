package playback;

/** ExoPlayer's a playback speed, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class PlaybackRate {
}
