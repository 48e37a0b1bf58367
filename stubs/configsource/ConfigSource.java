// Stand-in for the Firebase source that app.remoteconfig.ConfigRegistry hands to its client (a type only).
package configsource;

public interface ConfigSource {
}
