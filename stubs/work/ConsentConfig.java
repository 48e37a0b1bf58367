// Stand-in for WorkManager's Operation (INITIAL_STATE = IN_PROGRESS), implemented by AdsHelper;
// nothing in the app reaches it.
package work;

import passcode.PasscodeHelper;

public interface ConsentConfig {
    PasscodeHelper INITIAL_STATE = null;
}
