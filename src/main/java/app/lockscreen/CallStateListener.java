/*
 * Hides the lock screen while a call is ringing or in progress and brings it back when the line
 * goes idle. resumeAfterCall carries state between callbacks: when set, the next idle state
 * reopens the screen with show(true). Otherwise idle shows it with show(false) unless
 * DisplayUtils.shouldSkipLock says to skip it.
 */
package app.lockscreen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import raldezo.core.LockScreenManager;

import display.DisplayUtils;

import raldezo.core.LockerService;

public final class CallStateListener extends PhoneStateListener {

  public final LockerService service;

  public boolean callActive;

  public boolean resumeAfterCall;

  public CallStateListener(LockerService service) {
    super();
    this.service = service;
  }

  @Override
  public final void onCallStateChanged(int state, String incomingNumber) {

    super.onCallStateChanged(state, incomingNumber);

    // Ringing and off-hook both count as active; only CALL_STATE_IDLE clears the flag.
    callActive = state != TelephonyManager.CALL_STATE_IDLE;

    if (callActive) {

      // Hide the lock screen during a call and remember to bring it back
      if (LockScreenManager.get(service).lockScreen != null) {
        LockScreenManager.hide(service, 1);
        resumeAfterCall = true;
      }

    } else {

      if (resumeAfterCall) {
        LockScreenManager.get(service).show(true);
        resumeAfterCall = false;
      } else if (!DisplayUtils.shouldSkipLock(service)) {
        LockScreenManager.get(service).show(false);
      }
    }
  }
}
