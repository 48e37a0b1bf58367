// Stand-in for Firebase Crashlytics' settings record: only the constructor that
// app.installer.NoOpInstallerCallbacks calls.
package settings;

import com.google.android.gms.internal.ads.FF;

import limits.SessionLimits;

public final class AppSettings {
    /**
     * Keeps no argument, unlike Crashlytics' Settings, which stores them.
     */
    public AppSettings(long expiresAtMillis, SessionLimits sessionLimits, FF featureFlags,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepSeconds) {
    }
}
