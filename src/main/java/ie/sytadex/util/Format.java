package ie.sytadex.util;

/**
 * formatting of strings and amounts for display
 */

public class Format {

  /** returns only the digits of s, in their order */
  public static String digitsOnly(String s) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      if (Character.isDigit(s.charAt(i))) {
        buf.append(s.charAt(i));
      }
    }
    return buf.toString();
  }

  /**
   * formats an amount held in hundredths, e.g. cents, with two decimals:
   * 9 gives "0.09", -110 gives "-1.10"
   */
  public static String formatCurrency(int hundredths) {
    String sign = (hundredths < 0) ? "-" : "";
    long abs = Math.abs((long) hundredths);
    long fraction = abs % 100;
    return sign + (abs / 100) + "." + ((fraction < 10) ? "0" + fraction : "" + fraction);
  }

}
