/*
 * Picks random hours and minutes for the time-password example. randomIndices builds the list of
 * allowed hours and draws two different ones from it; randomTime passes its arguments to
 * RandomTimes.randomTimeAt.
 */
package sampling;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/** Sample times of the time-password example. */
public final class SampleTimes {
	/** Today at hour, at a random minute. */
	public static long randomTime(int hour, Calendar calendar, Random random) {
		return timeutil.RandomTimes.randomTimeAt(hour, calendar, random);
	}

	/** Two different hours from lo to hi, neither on the 12-hour dial where an exclude hour is. */
	public static int[] randomIndices(int lo, int hi, Random random, int[] exclude) {
		List<Integer> hours = new ArrayList<>();
		for (int hour = lo; hour <= hi; hour++) {
			boolean excluded = false;
			for (int i = 0; exclude != null && i < exclude.length; i++) {
				// Hours are compared on the 12-hour dial; for example, exclude {14} rules out 2
				// and 14 alike.
				excluded |= exclude[i] % 12 == hour % 12;
			}
			if (!excluded) {
				hours.add(hour);
			}
		}
		// Removing the first pick makes the second pick differ from it. Fewer than two allowed
		// hours make nextInt(0) throw IllegalArgumentException.
		int first = hours.remove(random.nextInt(hours.size()));
		return new int[]{first, hours.get(random.nextInt(hours.size()))};
	}
}
