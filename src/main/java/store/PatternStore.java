/*
 * Builds the set of unlocked patterns. It starts with the alwaysUnlocked arguments, then adds each
 * '='-separated entry from a fixed file in the files directory after passing it through
 * Prefs.transform and then Prefs.decode. Being a set, it holds duplicates once.
 */
package store;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.ads.util.FileUtils;
import codec.Prefs;

/**
 * The unlocked time patterns (hh form): alwaysUnlocked, and those the user unlocked, which
 * TimePasswordFragment.onAdOpened appends to their file as '='-ended entries.
 */
public final class PatternStore {
	public final Set<String> unlocked = new HashSet<>();

	public PatternStore(Context context, String... alwaysUnlocked) {
		unlocked.addAll(Arrays.asList(alwaysUnlocked));
		File file = new File(context.getFilesDir(), "34141570029515315522528748735578");
		// With no file, only alwaysUnlocked are in the set.
		if (!file.exists()) {
			return;
		}
		try {
			// For example, "a==b=" splits into "a", "", "b"; the check below skips the empty
			// entry.
			for (String entry : FileUtils.readString(new FileInputStream(file)).split("=")) {
				if (!TextUtils.isEmpty(entry)) {
					unlocked.add(Prefs.decode(Prefs.transform(entry)));
				}
			}
		} catch (IOException e) {
			// The whole file is read before any entry is added, so a read failure leaves only
			// alwaysUnlocked.
			e.printStackTrace();
		}
	}
}
