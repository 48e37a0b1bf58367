package raldezo.core;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.ka;

import app.lockscreen.CallStateListener;
import app.lockscreen.LockScreenView;

/**
 * Keeps the lock screen: puts it up when the screen goes off (not during a call), pauses and plays
 * its video with the screen, and lets CallStateListener move it aside for calls.
 */
public class LockerService extends Service {
    public CallStateListener callStateListener;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ka state = ka.f(context);
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (callStateListener == null || !callStateListener.callActive) {
                    state.e(false);
                }
                if (state.e != null) {
                    ((LockScreenView) state.e).onScreenOff();
                }
            } else if (state.e != null) {
                ((LockScreenView) state.e).onScreenOn();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
        // Call states need the phone-state permission; without it the lock stays up in calls.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            callStateListener = new CallStateListener(this);
            telephony().listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        if (callStateListener != null) {
            telephony().listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }
}
