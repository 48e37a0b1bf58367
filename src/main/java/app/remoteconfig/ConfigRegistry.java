/*
 * Keeps one lazily created RemoteConfigClient, built from the source given at construction, in a
 * map under the key "frc"; the context argument is not stored.
 */
package app.remoteconfig;

import android.content.Context;

import configclient.RemoteConfigClient;

import configsource.ConfigSource;

import java.util.HashMap;

public final class ConfigRegistry {
    public final HashMap instances = new HashMap<>();
    public final ConfigSource source;

    public ConfigRegistry(Context context, ConfigSource source) {
        this.source = source;
    }

    /**
     * Synchronized so concurrent first calls create only one client; later calls return the one
     * already in the map.
     */
    public final synchronized RemoteConfigClient getRemoteConfig() {
        if (!this.instances.containsKey("frc")) {
            this.instances.put("frc", new RemoteConfigClient(this.source));
        }
        return (RemoteConfigClient) this.instances.get("frc");
    }
}
