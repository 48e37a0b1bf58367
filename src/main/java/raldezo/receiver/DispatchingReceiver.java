package raldezo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import raldezo.anime.Settings;

import raldezo.anime.R;

/** The time-password example's time broadcasts; kind 13 refreshes the PIN of now. */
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
			return;
		}
		View root = kind == 13 ? ((Fragment) owner).getView() : null;
		if (root == null) {
			return;
		}
		// The PIN of now is the second line of the PIN table, after its heading.
		TextView table = root.findViewById(R.id.tv_time);
		SpannableStringBuilder text = new SpannableStringBuilder(table.getText());
		String separator = System.lineSeparator();
		int start = text.toString().indexOf(separator) + separator.length();
		int end = text.toString().indexOf(separator, start);
		String pattern = ((Fragment) owner).requireArguments().getString("tp");
		text.replace(start, end, Settings.timePin(System.currentTimeMillis(), pattern));
		table.setText(text);
	}

	/** Kind of the intruder photos screen's receiver: a new photo's path ("p") goes to the top. */
	public static final int PHOTO_ADDED = 10;
}
