package ie.sytadex.eventdb;

/**
 * Names the log category that URLUtil writes under.
 */
public class EventUtil {
}
