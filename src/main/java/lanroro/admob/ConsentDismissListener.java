/*
 * Completes a ConsentCallback when a consent or privacy options form is dismissed.
 */
package lanroro.admob;

import ads.mediation.ConsentCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

	public final ConsentCallback callback;

	public final int mode;

	public ConsentDismissListener(ConsentCallback callback, int mode) {
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public final void onConsentFormDismissed(FormError formError) {
		// Both branches call onComplete, so every mode and every dismissal completes the callback,
		// with or without a form error.
		switch (mode) {
			case 0: {
				callback.onComplete();
				break;
			}
			default: {
				callback.onComplete();
				break;
			}
		}
	}
}
