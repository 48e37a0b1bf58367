/*
 * Callback taking an int id, an object value and an int code.
 */
package selection;

/**
 * Probably ExoPlayer's DrmSessionEventListener (apply = onDrmSessionAcquired), as app.nav.DispatchTask's
 * default kind (unreached) calls it.
 */
public interface ItemApplier {
    void apply(int id, Object value, int code);
}
