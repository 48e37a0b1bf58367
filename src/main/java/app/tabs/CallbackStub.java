/*
 * Keeps an a7 callback in a final field of a Binder, so every task that holds this binder reaches
 * the same callback.
 */
package app.tabs;

import android.os.Binder;

import com.google.android.gms.internal.ads.a7;

/**
 * The callback binder that CustomTabsConnector registers with the tabs service (androidx.browser's
 * callback wrapper); FlagUpdateTask and ServiceTask call its callback.
 */
public final class CallbackStub extends Binder {
    public final a7 callback;

    public CallbackStub(a7 callback) {
        this.callback = callback;
    }
}
