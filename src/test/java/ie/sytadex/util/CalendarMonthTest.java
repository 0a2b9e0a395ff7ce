package ie.sytadex.util;

import junit.framework.TestCase;

public class CalendarMonthTest extends TestCase {

  public CalendarMonthTest(String name) {
    super(name);
  }

  /** every cell holds its own day of month, counted from day 1's column, or null outside the month */
  private void assertGrid(CalendarMonth cm, int firstCol, int lastDay) {
    CalendarDay[][] rows = cm.getRows();
    for (int row = 0; row < 6; row++) {
      for (int col = 0; col < 7; col++) {
        int mday = row * 7 + col - firstCol + 1;
        CalendarDay day = rows[row][col];
        if (mday < 1 || mday > lastDay) {
          assertNull("cell " + row + "," + col, day);
        } else {
          assertEquals("cell " + row + "," + col, mday, day.getDayOfMonth());
        }
      }
    }
  }

  public void testMonthStartingOnSaturday() {
    // August 2026: the 1st is a Saturday, the 31st a Monday
    CalendarMonth cm = new CalendarMonth(2026, 8);
    assertSame(cm.getCell(0, 6), cm.getCell(1));
    assertSame(cm.getCell(5, 1), cm.getCell(31));
    assertGrid(cm, 6, 31);
  }

  public void testMonthStartingOnSunday() {
    // February 2026: the 1st is a Sunday, the 28th a Saturday
    CalendarMonth cm = new CalendarMonth(2026, 2);
    assertSame(cm.getCell(0, 0), cm.getCell(1));
    assertSame(cm.getCell(3, 6), cm.getCell(28));
    assertGrid(cm, 0, 28);
  }

  public void testSetCellKeepsTheDay() {
    CalendarMonth cm = new CalendarMonth(2026, 8);
    cm.setCell(10, "event");
    CalendarDay day = (CalendarDay) cm.getCell(2, 1);
    assertEquals(10, day.getDayOfMonth());
    assertEquals("event", day.getObject());
  }

  public void testOffsetCrossesYearEnd() {
    // December 2026 moved on by one month is January 2027, whose 1st is a Friday
    CalendarMonth cm = new CalendarMonth(2026, 12, 1);
    assertEquals(2027, cm.getYear());
    assertEquals(1, cm.getMonth());
    assertGrid(cm, 5, 31);
  }
}
