// Stand-in for a Firebase data transport time mapping, implemented by
// app.installer.NoOpInstallerCallbacks.
package mapping;

public interface TimeMapping {
    long mapTime(long value);
}
