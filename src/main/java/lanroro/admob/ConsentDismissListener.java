package lanroro.admob;

import ads.ConsentCallback;

public final class ConsentDismissListener {

	public final ConsentCallback callback;

	public final int mode;

	public ConsentDismissListener(ConsentCallback callback, int mode) {
		this.mode = mode;
		this.callback = callback;
	}

	/**
	 * mode does not change the result. Every value ends in onComplete.
	 */
	public final void run() {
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
