package raldezo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The time-password example's time broadcasts; kind 13 refreshes the PIN of now (issue 6). */
public final class DispatchingReceiver extends BroadcastReceiver {
	public final int kind;
	public final Object owner;

	public DispatchingReceiver(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (kind == PHOTO_ADDED) {
			((app.intruder.PhotoListener) owner).onPhotoAdded(intent.getStringExtra("p"));
		}
	}

	/** Kind of the intruder photos screen's receiver: a new photo's path ("p") goes to the top. */
	public static final int PHOTO_ADDED = 10;
}
