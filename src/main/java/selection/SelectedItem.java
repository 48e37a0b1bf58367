/*
 * Mutable holder of an int id and an object value, read and written through its public fields.
 */
package selection;

/**
 * Probably ExoPlayer's DrmSessionEventListener.EventDispatcher (window index, media period), as
 * app.nav.DispatchTask's default kind (unreached) reads it.
 */
public class SelectedItem {
    public int id;
    public Object value;
}
