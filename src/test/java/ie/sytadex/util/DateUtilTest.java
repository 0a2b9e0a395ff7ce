/*
 * Checks the wording DateUtil.age gives for times before and after now, in minutes, hours and
 * days.
 */
package ie.sytadex.util;

import java.util.Date;

import junit.framework.TestCase;

public class DateUtilTest extends TestCase {

  private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

  private static String age(long fromNow) {
    return DateUtil.age(new Date(System.currentTimeMillis() + fromNow));
  }

  public void testAge() {
    // Each offset runs a minute or a second past the whole unit, which leaves room for the clock
    // moving on while the test runs.
    assertEquals("2 days ago", age(-2 * DAY - MINUTE));
    assertEquals("1 day ago", age(-DAY - MINUTE));
    assertEquals("3 hours ago", age(-3 * HOUR - MINUTE));
    assertEquals("5 minutes ago", age(-5 * MINUTE - 1000));
    assertEquals("2 days time", age(2 * DAY + MINUTE));
    assertEquals("3 hours time", age(3 * HOUR + MINUTE));
    assertEquals("5 minutes time", age(5 * MINUTE + 1000));
  }
}
