package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * The app's lock-screen window manager (its package name is only a name): one for the process.
 * The lock screen itself joins the build in its own issue.
 */
public final class ka {
    private static ka instance;

    public static ka f(Context context) {
        if (instance == null) {
            instance = new ka();
        }
        return instance;
    }

    /** Shows the lock screen. */
    public void e(boolean fromService) {
    }
}
