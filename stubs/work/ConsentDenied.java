// Stand-in for WorkManager's Operation.State.FAILURE (cause = getThrowable())
// (AdsHelper.setConsentStatus); nothing in the app reaches it.
package work;

import passcode.PasscodeHelper;

public class ConsentDenied extends PasscodeHelper {
    public Throwable cause;
}
