/*
 * Static wrappers that forward straight to Android framework calls: releasing audio focus,
 * StrictMode setup, font and typeface builders, notification channels, receiver registration and
 * the configuration color mode. The two warm-up methods have empty bodies.
 */
package app.ui2;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

import java.io.File;

public abstract class ApiCompat {
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static FontVariationAxis newFontVariationAxis(String str, float f) {
        return new FontVariationAxis(str, f);
    }

    /**
     * Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and this channel's ID is fixed;
     * newChannel below uses 2, IMPORTANCE_LOW, with an ID from the caller.
     */
    public static NotificationChannel newNamedChannel(String str) {
        return new NotificationChannel("ir", str, 3);
    }

    public static NotificationChannel newNotificationChannel(CharSequence charSequence) {
        return new NotificationChannel("cp", charSequence, 3);
    }

    public static Typeface.Builder newTypefaceBuilder(File file) {
        return new Typeface.Builder(file);
    }

    public static NotificationChannel newChannel(String str, String str2) {
        return new NotificationChannel(str, str2, 2);
    }

    /**
     * A null receiver registers nothing and only returns the current sticky intent matching the
     * filter; flag 4 is Context.RECEIVER_NOT_EXPORTED.
     */
    public static Intent registerReceiverCompat(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    /**
     * Empty; JsonFontSource.createTypeface calls warmUpFonts before building a typeface.
     */
    public static void warmUpCore() {
    }

    public static void warmUpFonts() {
    }
}
