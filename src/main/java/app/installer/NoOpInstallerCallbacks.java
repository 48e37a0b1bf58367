/*
 * Implements several unrelated callback interfaces with fixed or empty behavior and keeps no
 * state, so one instance can fill every role. It acts as a clock provider that returns a
 * wall-clock ClockSource, an identity time mapping, a settings parser that returns a fixed policy,
 * and a placeholder ExoMediaDrm whose key and provisioning calls throw. It is also a
 * profile-installer diagnostics callback that only logs. Static helpers build the fixed settings
 * and launch an ad overlay, and a stack trimmer collapses repeated runs of frames.
 */
package app.installer;

import timing.TimeProvider;

import limits.SessionLimits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaDrmException;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.FF;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import adoverlay.OverlayLauncher;

import ads.AdServices;

import com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest;
import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm.OnEventListener;

import adlaunch.LaunchIntentInfo;
import adlaunch.LaunchListener;

import com.google.android.exoplayer2.analytics.PlayerId;

import screen.ScreenStateListener;

public final class NoOpInstallerCallbacks implements source.ClockProvider, settings.SettingsParser, trace.StackTrimmer, mapping.TimeMapping, ExoMediaDrm, androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
{
    public NoOpInstallerCallbacks()
    {
    }

    /**
     * Both constructors build identical objects with no fields set.
     */
    public NoOpInstallerCallbacks( int variant )
    {
    }

    @Override
    public final int getCryptoType()
    {
        return 1;
    }

    @Override
    public final Object get()
    {
        // Each call returns a new ClockSource in mode 1, which reads System.currentTimeMillis
        // rather than elapsed realtime.
        return new ClockSource( 1 );
    }

    @Override
    public final long mapTime( long executionCount )
    {
        // Identity mapping: an input of 5 returns 5.
        return executionCount;
    }

    @Override
    public final settings.AppSettings parseSettings( TimeProvider messageDigest, JSONObject dbHelper )
    {
        // Delegates to createRetryPolicy, so every call yields the same constant policy apart from
        // its expiry time.
        return createRetryPolicy( messageDigest );
    }

    @Override
    public final void restoreKeys( byte[] sessionId, byte[] keySetId )
    {
        throw new IllegalStateException();
    }

    @Override
    public final byte[] openSession() throws MediaDrmException
    {
        // Opening a session always fails with the checked MediaDrmException, so a player cannot
        // start a DRM session here; restoreKeys and the key and provisioning calls throw
        // IllegalStateException instead.
        throw new MediaDrmException( "Attempting to open a session using a dummy ExoMediaDrm." );
    }

    @Override
    public final KeyRequest getKeyRequest( byte[] sessionId, List list, int i, HashMap hashMap )
    {
        throw new IllegalStateException();
    }

    /**
     * closeSession, setOnEventListener, setPlayerIdForSession and release do nothing and never throw.
     */
    @Override
    public final void closeSession( byte[] sessionId )
    {
    }

    @Override
    public final Map queryKeyStatus( byte[] sessionId )
    {
        throw new IllegalStateException();
    }

    @Override
    public final void setOnEventListener( OnEventListener listener )
    {
    }

    @Override
    public final byte[] provideKeyResponse( byte[] sessionId, byte[] keySetId )
    {
        throw new IllegalStateException();
    }


    @Override
    public final void setPlayerIdForSession( byte[] sessionId_, PlayerId dArr_ )
    {
    }

    @Override
    public final void release()
    {
    }

    @Override
    public final com.google.android.exoplayer2.decoder.CryptoConfig createCryptoConfig( byte[] keySetId )
    {
        throw new IllegalStateException();
    }

    @Override
    public final void provideProvisionResponse( byte[] sessionId )
    {
        throw new IllegalStateException();
    }

    @Override
    public final ProvisionRequest getProvisionRequest()
    {
        throw new IllegalStateException();
    }

    @Override
    public final boolean requiresSecureDecoder( byte[] sessionId, String mimeType )
    {
        throw new IllegalStateException();
    }

    // The rest of ExoMediaDrm: listeners and properties are ignored, as in the library's dummy drm.
    @Override public final void setOnKeyStatusChangeListener( ExoMediaDrm.OnKeyStatusChangeListener listener ) { }
    @Override public final void setOnExpirationUpdateListener( ExoMediaDrm.OnExpirationUpdateListener listener ) { }
    @Override public final void acquire() { }
    /**
     * Callers get null metrics, an empty property string and a zero-length byte array rather than
     * an exception.
     */
    @Override public final android.os.PersistableBundle getMetrics() { return null; }
    @Override public final String getPropertyString( String propertyName ) { return ""; }
    @Override public final byte[] getPropertyByteArray( String propertyName ) { return new byte[0]; }
    @Override public final void setPropertyString( String propertyName, String value ) { }
    @Override public final void setPropertyByteArray( String propertyName, byte[] value ) { }

    @Override
    public final void onDiagnosticReceived( int diagnosticCode, Object data )
    {
        // Every call logs the same debug message; neither the code nor the data changes what is
        // logged.
        Log.d( "ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED" );
    }

    @Override
    public final void onResultReceived( int diagnosticCode, Object serialized )
    {
        String message;

        // Maps the result code to a log message; any code outside 1 to 8, 10 and 11, such as 9,
        // gives an empty message.
        switch( diagnosticCode )
        {
        case 10: message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
        case 11: message = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
        case 1: message = "RESULT_INSTALL_SUCCESS"; break;
        case 2: message = "RESULT_ALREADY_INSTALLED"; break;
        case 3: message = "RESULT_UNSUPPORTED_ART_VERSION"; break;
        case 4: message = "RESULT_NOT_WRITABLE"; break;
        case 5: message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
        case 6: message = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
        case 7: message = "RESULT_IO_EXCEPTION"; break;
        case 8: message = "RESULT_PARSE_EXCEPTION"; break;
        default: message = ""; break;
        }
        // Codes 6, 7 and 8 log at error level with serialized cast to Throwable, so for those
        // codes it must be a Throwable or null or the cast throws ClassCastException; every other
        // code logs at debug level.
        switch( diagnosticCode )
        {
        case 6:
        case 7:
        case 8:
            Log.e( "ProfileInstaller", message, (Throwable)serialized );
            break;
        default:
            Log.d( "ProfileInstaller", message );
            break;
        }
    }

    /**
     * Every call returns a new settings object built from constants, so two calls differ only in
     * their expiry timestamp.
     */
    public static settings.AppSettings createRetryPolicy( TimeProvider controlServerResult_ )
    {
        SessionLimits intervalMillis;
        settings.AppSettings policy;
        FF plugin;

        intervalMillis = new SessionLimits( 8, 15 );
        plugin = new FF( true, false, false );
        // expires one hour from now
        policy = new settings.AppSettings( System.currentTimeMillis() + 3600000, intervalMillis, plugin, 10.0, 1.2, 60 );
        return policy;
    }

    /**
     * Picks one of two launch paths. An overlay with B equal to 4 and a null t goes through
     * OverlayLauncher, and every other overlay starts com.google.android.gms.ads.AdActivity with
     * the overlay packed into the intent. overlay must not be null, because its fields are read
     * first.
     */
    public static final void launchAdOverlay( Context context, AdOverlayInfoParcel overlay, boolean shouldCallOnOverlayOpened )
    {
        Intent intent;
        Activity activity;
        Context from;
        OverlayLauncher launch;
        LaunchIntentInfo config;
        LaunchListener listener;
        Bundle extras;

        if( overlay.B == 4 && overlay.t == null )
        {
            // The s and L hooks are called before launching, each only when it is present.
            if( overlay.s != null )
                overlay.s.notifyOpening();
            if( overlay.L != null )
                overlay.L.m();
            activity = overlay.u.e();
            config = overlay.r;
            from = context;
            // The activity from u replaces context only when a config exists,
            // config.preferActivity is set and the activity is non-null; otherwise the caller's
            // context is used.
            if( config != null )
            {
                if( config.preferActivity && activity != null )
                    from = activity;
            }
            launch = AdServices.INSTANCE.overlayLauncher;
            // With no config a null listener is passed; returning right after keeps this path from
            // also starting AdActivity.
            listener = config != null ? config.listener : null;
            OverlayLauncher.launch( from, config, overlay.z, listener );
            return;
        }
        intent = new Intent();
        intent.setClassName( context, "com.google.android.gms.ads.AdActivity" );
        intent.putExtra( "com.google.android.gms.ads.internal.overlay.useClientJar", overlay.D.u );
        intent.putExtra( "shouldCallOnOverlayOpened", shouldCallOnOverlayOpened );
        // The overlay parcel goes into its own one-entry Bundle, stored under the same key as the
        // intent extra.
        extras = new Bundle( 1 );
        extras.putParcelable( "com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", overlay );
        intent.putExtra( "com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", extras );
        // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK
        // (268435456) is added; without it startActivity from such a context fails.
        if( !( context instanceof Activity ) )
            intent.addFlags( 268435456 );
        ScreenStateListener screenState = AdServices.INSTANCE.screenState;
        ScreenStateListener.startActivity( context, intent );
    }

    // Collapses repeated runs of frames (e.g. from recursion), keeping at most ten copies of a run
    @Override
    public final StackTraceElement[] trimStackTrace( StackTraceElement[] stackTrace )
    {
        // seen maps each frame to the index where it last appeared; meeting a frame again at
        // distance d marks a candidate run of length d.
        HashMap seen = new HashMap();
        StackTraceElement[] res = new StackTraceElement[ stackTrace.length ];
        int resPos = 0;
        int repeat = 1;
        int i = 0;
        while( i < stackTrace.length )
        {
            StackTraceElement e = stackTrace[i];
            boolean same = false;
            Integer last = (Integer)seen.get( e );
            if( last != null )
            {
                int blockSize = i - last;
                // A candidate run is compared only when a whole further copy fits in the remaining
                // frames, so the comparison never indexes past the end.
                if( i + blockSize <= stackTrace.length )
                {
                    same = true;
                    for( int offset = 0; offset < blockSize; offset++ )
                    {
                        if( !stackTrace[last + offset].equals( stackTrace[i + offset] ) )
                        {
                            same = false;
                            break;
                        }
                    }
                }
            }
            // The index is updated before the match is handled, so the next repeat measures its
            // distance from this occurrence.
            seen.put( e, i );
            if( same )
            {
                // Example: A B A B A B C matches at i=2 and again at i=4, copying the two-frame
                // run each time and giving 7 frames out; copies are dropped only after nine such
                // consecutive matches, which gives ten copies in total.
                int skip = i - last;
                if( repeat < 10 )
                {
                    System.arraycopy( stackTrace, i, res, resPos, skip );
                    resPos += skip;
                    repeat++;
                }
                // skip - 1 plus the loop's i++ moves i past the whole run, whether it was copied
                // or dropped.
                i += skip - 1;
            }
            else
            {
                res[resPos++] = stackTrace[i];
                repeat = 1;
            }
            i++;
        }
        StackTraceElement[] result = new StackTraceElement[resPos];
        System.arraycopy( res, 0, result, 0, resPos );
        // When no frame was dropped the input array itself is returned; otherwise a trimmed copy
        // of length resPos is returned.
        return resPos < stackTrace.length ? result : stackTrace;
    }
}
