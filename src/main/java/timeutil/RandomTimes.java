/*
 * Random numbers and times for the time-password quiz.
 */
package timeutil;

import java.util.Calendar;
import java.util.Random;

/** Random times of the time-password quiz. */
public final class RandomTimes {
	/** A number from lo to hi, both included. */
	public static int randomBetween(int lo, int hi, Random random) {
		// For lo 3 and hi 5, nextInt(3) gives 0 to 2, so the result is 3 to 5; hi below lo makes
		// nextInt throw.
		return lo + random.nextInt(hi - lo + 1);
	}

	/** Today at hourOfDay, at a random minute. */
	public static long randomTimeAt(int hourOfDay, Calendar calendar, Random random) {
		// The caller's calendar is changed in place; its date, seconds and milliseconds stay as
		// they were, so the result keeps them.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, random.nextInt(60));
		return calendar.getTimeInMillis();
	}
}
