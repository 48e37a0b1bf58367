// Stand-in for WorkManager's Operation.State.SUCCESS (AdsHelper.setConsentStatus); nothing in the
// app reaches it.
package work;

import passcode.PasscodeHelper;

public class ConsentGranted extends PasscodeHelper {
}
