package text;

/** ExoPlayer's subtitle cues, named only by app.gallery.PlayerEventAdapter's unreached callbacks. */
public class Cues {
}
