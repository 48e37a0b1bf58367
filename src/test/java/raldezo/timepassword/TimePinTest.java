/*
 * Checks Settings.timePin on fixed local times. Each letter pair in the pattern is replaced by
 * that field of the time, other digits are copied as they are, and a '^' group is reversed.
 */
package raldezo.timepassword;

import static org.junit.Assert.assertEquals;

import raldezo.anime.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimePinTest {
    /**
     * Gives a local time in 2024 with seconds set to 0. Milliseconds are left from the current
     * instant, which the minute-level fields do not show.
     */
    private static long at(int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, month - 1, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void pinOfAGivenTime() {
        // 5 March 2024 at 14:07: hh gives 02, HH gives 14, MMdd gives 0305, and "19" is copied
        // unchanged.
        long afternoon = at(3, 5, 14, 7);
        assertEquals("0207", Settings.timePin(afternoon, "hhmm"));
        assertEquals("1407", Settings.timePin(afternoon, "HHmm"));
        assertEquals("0305", Settings.timePin(afternoon, "MMdd"));
        assertEquals("1907", Settings.timePin(afternoon, "19mm"));
        // a ^ group is reversed up to the next ',' or '^' or the end
        assertEquals("2007", Settings.timePin(afternoon, "^hh,mm"));
        // Reversing only "07" gives "70", so hh^mm gives "0270". With both groups reversed, "20"
        // and "70" give "2070".
        assertEquals("0270", Settings.timePin(afternoon, "hh^mm"));
        assertEquals("2070", Settings.timePin(afternoon, "^hh^mm"));

        long midnight = at(12, 31, 0, 30);
        // Hour 0 shows as 12 in the 12-hour hh field, hence "1230".
        assertEquals("1230", Settings.timePin(midnight, "hhmm"));

        // before the first read the PIN is as long as the pattern's letters and digits
        assertEquals(4, new TimeTemplateSequence("^hh,mm").length());
    }
}
