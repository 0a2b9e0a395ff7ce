/*
 * Checks that Collections.sort puts Counters in order from the highest count to the lowest,
 * reading each count through the list's printed form.
 */
package ie.sytadex.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

public class CounterTest extends TestCase {

  public void testSortPutsHighestFirst() {
    // mid gets its count only through add(2), so the expected order also depends on add.
    Counter low = new Counter(1), high = new Counter(3), mid = new Counter();
    mid.add(2);
    List list = new ArrayList();
    list.add(low);
    list.add(high);
    list.add(mid);
    Collections.sort(list);
    assertEquals("[3, 2, 1]", list.toString());
  }
}
