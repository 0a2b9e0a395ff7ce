package ie.sytadex.util;

/**
 * one cell of a CalendarMonth: the day of the month and the object
 * placed on that day
 */

public class CalendarDay {

  private int dayOfMonth;
  private Object object;

  public int getDayOfMonth() {
    return dayOfMonth;
  }

  public void setDayOfMonth(int dayOfMonth) {
    this.dayOfMonth = dayOfMonth;
  }

  public Object getObject() {
    return object;
  }

  public void setObject(Object object) {
    this.object = object;
  }

}
