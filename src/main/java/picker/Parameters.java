/*
 * Track-selection state holding a player reference and a Dialog reference.
 */
package picker;

import playback.PlayerBase;

/** ExoPlayer UI's track-selection state, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class Parameters {
    public PlayerBase player;
    public android.app.Dialog dialog;
}
