package raldezo.core;

import android.Manifest;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;


import app.lockscreen.CallStateListener;
import app.lockscreen.LockScreenView;
import app.ui2.ApiCompat;
import raldezo.anime.R;

/**
 * Keeps the lock screen: puts it up when the screen goes off (not during a call), pauses and plays
 * its video with the screen, and lets CallStateListener move it aside for calls.
 */
public class LockerService extends Service {
    public CallStateListener callStateListener;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LockScreenManager state = LockScreenManager.get(context);
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listenToCalls();
                if (callStateListener == null || !callStateListener.callActive) {
                    state.show(false);
                }
                if (state.lockScreen != null) {
                    state.lockScreen.onScreenOff();
                }
            } else if (state.lockScreen != null) {
                state.lockScreen.onScreenOn();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
        listenToCalls();
    }

    /** Call states need the phone-state permission, which may come later; the listener is added once. */
    private void listenToCalls() {
        if (callStateListener == null && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            callStateListener = new CallStateListener(this);
            telephony().listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /** Runs in the foreground, so the system keeps it while the app is in the background. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        listenToCalls();
        String channel = "ls";
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    ApiCompat.newChannel(channel, getString(R.string.lock_service_channel)));
        }
        startForeground(1, new NotificationCompat.Builder(this, channel).setSmallIcon(R.drawable.ic_launcher)
                .setContentText(getString(R.string.lock_service_text)).build());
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
