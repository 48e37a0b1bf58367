// Stand-in for ExoPlayer's ListenerSet.ListenerHolder (private there), which app.nav.DispatchTask's
// kind 1 (unreached) walks. Nothing in the app reaches it.
package events;

import com.google.android.exoplayer2.util.FlagSet;

public final class ListenerHolder {
    public Object listener;
    public FlagSet.Builder flags;
    public boolean needsIterationFinishedEvent;
    public boolean released;
}
