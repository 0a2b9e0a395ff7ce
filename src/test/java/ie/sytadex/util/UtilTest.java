/*
 * Checks Util's string splitting and joining, lenient integer parsing, month names by zero-based
 * index, and date formatting.
 */
package ie.sytadex.util;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import junit.framework.TestCase;

public class UtilTest extends TestCase
{
    public void testSplitAndJoin()
    {
        // consecutive separators give an empty token, a trailing one none
        Vector v = Util.split("a,,b,", ',');
        assertEquals(Arrays.asList("a", "", "b"), v);
        assertEquals("a,,b", Util.join(v, ','));
        assertEquals("x y", Util.join(Util.split("x y")));
        // null elements after the first are skipped
        assertEquals("a-b", Util.join(new Object[] {"a", null, "b"}, "-"));
    }

    public void testAtoi()
    {
        assertEquals(12, Util.atoi("12"));
        // Leading space, non-numeric text and null all give 0 rather than an exception.
        assertEquals(0, Util.atoi(" 12"));
        assertEquals(0, Util.atoi("x"));
        assertEquals(0, Util.atoi(null));
    }

    public void testMonthNames()
    {
        // Indexes start at 0 for January; 12 and -1 fall outside and give an empty string.
        assertEquals("January", Util.getMonthName(0));
        assertEquals("Dec", Util.getAbbrevMonthName(11));
        assertEquals("", Util.getMonthName(12));
        assertEquals("", Util.getAbbrevMonthName(-1));
    }

    public void testFormatDate()
    {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence MARCH; the time of day is absent from the expected
        // text, and the day is padded to two digits.
        cal.set(2021, Calendar.MARCH, 5, 15, 7);
        assertEquals("05/March/2021", Util.formatDate(new Timestamp(cal.getTimeInMillis())));
    }
}
