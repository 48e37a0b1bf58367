/*
 * A single-method callback that hands one event to one listener passed as Object.
 */
package events;

/**
 * ExoPlayer's ListenerSet.Event (one event handed to each listener) under the name
 * app.nav.DispatchTask and app.ui.WindowInsetsListener (both unreached) use.
 */
public interface ListenerEvent {
    void apply(Object listener);
}
