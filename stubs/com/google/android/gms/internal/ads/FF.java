// Stand-in for a Google Mobile Ads SDK internal class (a three-flag record): only the constructor
// that app.installer.NoOpInstallerCallbacks calls.
package com.google.android.gms.internal.ads;

public class FF {
    public FF(boolean first, boolean second, boolean third) {
    }
}
