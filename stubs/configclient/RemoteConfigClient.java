// Stand-in for Firebase Remote Config's client: only the constructor that
// app.remoteconfig.ConfigRegistry calls.
package configclient;

import configsource.ConfigSource;

public final class RemoteConfigClient {
    public RemoteConfigClient(ConfigSource source) {
    }
}
