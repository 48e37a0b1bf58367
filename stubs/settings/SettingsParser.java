// Stand-in for Firebase Crashlytics' settings JSON transform, implemented by
// app.installer.NoOpInstallerCallbacks.
package settings;

import org.json.JSONObject;

import timing.TimeProvider;

public interface SettingsParser {
    AppSettings parseSettings(TimeProvider timeProvider, JSONObject json);
}
