package sampling;

import java.util.Calendar;
import java.util.Random;

/** Sample times of the time-password example (issue 6). */
public final class PlayerFactory {
	/** Today at hour, at a random minute. */
	public static long randomTime(int hour, Calendar calendar, Random random) {
		return timeutil.PlayerFactory.randomTimeAt(hour, calendar, random);
	}

	/** Two different hours from lo to hi. */
	public static int[] randomIndices(int lo, int hi, Random random, int[] exclude) {
		int first = timeutil.PlayerFactory.randomBetween(lo, hi, random);
		int second = timeutil.PlayerFactory.randomBetween(lo, hi - 1, random);
		return new int[]{first, second >= first ? second + 1 : second};
	}
}
