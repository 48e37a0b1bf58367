/*
 * A track-selection controller holding Parameters, with an onSelected hook whose body is empty.
 */
package picker;

/** ExoPlayer UI's track-selection controller, named only by app.gallery.SelectionClickListener's unreached track branch. */
public class Controller {
    public Parameters parameters;

    public void onSelected(String label) {
    }
}
