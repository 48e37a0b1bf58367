package selection;

/** ExoPlayer's track selection, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class SelectionInfo {
}
