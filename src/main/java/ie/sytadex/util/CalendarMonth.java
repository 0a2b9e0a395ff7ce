package ie.sytadex.util;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * a class to assist with displaying a calendar
 *
 */

public class CalendarMonth { 

  private static Logger log = Logger.getLogger(CalendarMonth.class);

  /**
   * The largest flat index is 31 + 7 - 2 = 36, which is row 5, so six rows always suffice.
   */
  private CalendarDay [][] calArray = new CalendarDay[6][7];
  private int year;
  private int month;
  private int firstWeekDayOfMonth;
  private int lastDayOfMonth;


  /**
   * Constructor
   *
   * The calendar is for the given year and month (1-12). Every day
   * of the month is set in the cell array.
   */
  public CalendarMonth(int year, int month) {
    this(year, month, 0);
  }
  
  public CalendarMonth(int year, int month, int monthOffset) {
    Calendar cal = Calendar.getInstance();

    // first, set the calendar to the first day of the given month
    cal.set(year, month-1+monthOffset, 1);

    // Year and month are read back after set(), so an offset past December or before January moves
    // into the neighbouring year, e.g. month 12 with offset 1 gives month 1 of year+1.
    this.year = cal.get(Calendar.YEAR);
    this.month = cal.get(Calendar.MONTH)+1;
    // DAY_OF_WEEK runs 1 (Sunday) to 7, so day 1 sits in column DAY_OF_WEEK - 1 of row 0.
    this.firstWeekDayOfMonth = cal.get(Calendar.DAY_OF_WEEK);
    this.lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	
    // initialize the cell array
    for (int i = 1; i <= this.lastDayOfMonth; i++) {
      // Creates a CalendarDay for every day of the month, so cells outside the month stay null.
      this.setCell(i, null);
    }
  }

  /**
   * Returns the given row from the cal array
   */

  public CalendarDay[] getRow(int row) {
    return this.calArray[row];
  }

  public CalendarDay[][] getRows() {
    // The internal array is returned, so callers' changes alter this month.
    return this.calArray;
  }

  /**
   * place an object in the 2d array cell that corresponds to the
   * given month day
   *
   */

  public void setCell(int mday, Object obj) {
    // the index into the flat array
    int i = mday + this.firstWeekDayOfMonth - 2;
    // Example: a month whose first DAY_OF_WEEK is 3, day 10: index 11, row 1, col 4.
    int row = i / 7;
    int col = i % 7;
    if (calArray[row][col] == null) {
      CalendarDay calDay = new CalendarDay();
      calDay.setDayOfMonth(mday);
      calArray[row][col] = calDay;
    }
    // A repeated call keeps the existing CalendarDay and replaces only its object.
    calArray[row][col].setObject(obj);
  }

  /**
   * get the object from the 2d array cell pointed at by the given
   * cell co-ord
   */
  public Object getCell(int row, int col) {
    // Returns the CalendarDay cell, not its object; null outside the month.
    return calArray[row][col];
  }

  /**
   * get the object from the 2d array cell that corresponds to
   * the given day in the month
   */
  public Object getCell(int mday) {
    // the index into the flat array
    int i = mday + this.firstWeekDayOfMonth - 2;
    int row = i / 7;
    int col = i % 7;
    return calArray[row][col];
  }

  public int getMonth() { return month; }
  public int getYear() { return year; }

}
