/*
 * Tests Format: digitsOnly should keep only the digits, and formatCurrency(int) should render a
 * count of hundredths with two decimals.
 */
package ie.sytadex.util;

import junit.framework.TestCase;

public class FormatTest extends TestCase {
 
  public FormatTest(String name) {
    super(name);
  }

  /**
   * Leading spaces and punctuation both go, leaving 123456.
   */
  public void testDigitsOnly() {
    String stringIn = "   123abc456!#$";
    String stringOut = Format.digitsOnly(stringIn);
    if (! stringOut.equals("123456")) {
      fail();
    }
  }
  
  public void testFormatCurrencyint() {
    String out = Format.formatCurrency(0);
    if (! out.equals("0.00")) {
      fail("was expecting 0.00 but got " + out);
    }
    // Single-digit amounts must be zero-padded, so 9 is expected as 0.09.
    out = Format.formatCurrency(9);
    if (! out.equals("0.09")) {
      fail("was expecting 0.09 but got " + out);
    }
    out = Format.formatCurrency(11);
    if (! out.equals("0.11")) {
      fail("was expecting 0.11 but got " + out);
    }
    out = Format.formatCurrency(100);
    if (! out.equals("1.00")) {
      fail("was expecting 1.00 but got " + out);
    }
    out = Format.formatCurrency(110);
    if (! out.equals("1.10")) {
      fail("was expecting 1.10 but got " + out);
    }
    // A negative amount keeps its sign in front of the zero, so -1 gives -0.01.
    out = Format.formatCurrency(-1);
    if (! out.equals("-0.01")) {
      fail("was expecting -0.01 but got " + out);
    }
  }

  public void testFormatCurrencydouble() {
  }

}
