package app.nav;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * `key` is left for callers to set and read. The adapter itself never touches it.
 */
public final class ItemArrayAdapter extends ArrayAdapter<Object> {
	public Object key;
	
	public ItemArrayAdapter(Context context, int resource, Object[] objects) {
		super(context, resource, objects);
	}
}
