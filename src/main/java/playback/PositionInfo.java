package playback;

/** ExoPlayer's a playback position, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class PositionInfo {
}
