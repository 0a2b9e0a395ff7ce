package ie.sytadex.util;

/** I needed a mutable int for keeping tabs on hit counts */

public class Counter implements Comparable {

  private int count;
  private Object payload;  // used for application-specific data

  public Counter() {
  }

  public Counter(int count) {
    this.count = count;
  }

  public void increment() {
    ++count;
  }

  public void add(int i) {
    // Negative amounts are accepted; int overflow wraps.
    count = count + i;
  }

  public int getCount() {
    return count;
  }

  public void clear() {
    count = 0;
  }

  public Object getPayload() {
    return payload;
  }

  public void setPayload(Object payload) {
    this.payload = payload;
  }

  /** implement the comparable interface for descending counts */
  public int compareTo(Object o) {
    // A non-Counter compares as equal.
    if (! (o instanceof Counter)) return 0;
    Counter other = (Counter) o;
    // Reversed order, so sorting puts higher counts first, e.g. 5 before 3.
    if (other.getCount() > this.getCount()) return 1;
    if (other.getCount() < this.getCount()) return -1;
    return 0;
  }

  public String toString() {
    return Integer.toString(count);
  }

}
