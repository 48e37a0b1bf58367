// Stand-in for the Firebase data transport's clock provider, implemented by
// app.installer.NoOpInstallerCallbacks.
package source;

public interface ClockProvider {
    Object get();
}
