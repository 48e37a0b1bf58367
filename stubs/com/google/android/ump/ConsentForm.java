/* Stand-in for the UMP consent SDK's ConsentForm (its dismiss listener). */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
