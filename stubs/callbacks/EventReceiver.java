// Stand-in for a Google Mobile Ads SDK internal listener (an event code and its payload), called by
// app.nav.DispatchTask's kind 2 (unreached). Nothing in the app reaches it.
package callbacks;

public interface EventReceiver {
    void onEvent(int code, Object payload);
}
