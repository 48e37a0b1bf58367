// Stand-in for the Google Mobile Ads SDK's ad-overlay parcel: only the fields that
// app.installer.NoOpInstallerCallbacks.launchAdOverlay reads (nothing in the app calls it).
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcelable;

import adlaunch.LaunchIntentInfo;

public abstract class AdOverlayInfoParcel implements Parcelable {
    public int B;
    public Object t;
    public OpeningListener s;
    public OverlayListener L;
    public ActivitySource u;
    public LaunchIntentInfo r;
    public Object z;
    public VersionInfo D;

    public interface OpeningListener { void notifyOpening(); }

    public interface OverlayListener { void m(); }

    public interface ActivitySource { Activity e(); }

    public static final class VersionInfo { public boolean u; }
}
