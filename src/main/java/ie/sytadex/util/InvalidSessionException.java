/*
 * A checked exception with an optional message and no state of its own.
 */
package ie.sytadex.util;

public class InvalidSessionException extends Exception {

  public InvalidSessionException() {
  }

  public InvalidSessionException(String s) {
    super(s);
  }
}
