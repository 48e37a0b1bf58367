package store;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The unlocked time patterns (hh form): alwaysUnlocked, and those the user unlocked, which the
 * time-password screens (issue 6) read from their file.
 */
public final class PatternStore {
	public final Set<String> unlocked = new HashSet<>();

	public PatternStore(Context context, String... alwaysUnlocked) {
		unlocked.addAll(Arrays.asList(alwaysUnlocked));
	}
}
