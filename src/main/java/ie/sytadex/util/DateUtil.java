/*
 * Turns a date into a rough relative phrase against the current time, using days, hours or minutes
 * ago for past dates and days, hours or minutes time for future ones, picking the largest unit the
 * gap exceeds.
 */
package ie.sytadex.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	
	public static String age(Date date) {
		Date now = Calendar.getInstance().getTime();
		// A negative diff means the date is past; division truncates, so a date 90 minutes back
		// yields 1 hour ago.
		long diff = date.getTime() - now.getTime();

		if (diff < -(24 * 60 * 60 * 1000)) {
			int nday = (int) (-diff / (24 * 60 * 60 * 1000));
			if (nday == 1) {
				return "1 day ago";
			} else {
				return nday + " days ago";
			}
		}
		if (diff < -(60 * 60 * 1000)) {
			int nhour = (int) (-diff / (60 * 60 * 1000));
			if (nhour == 1) {
				return "1 hour ago";
			} else {
				return nhour + " hours ago";
			}
		}
		if (diff < 0) {
			int nminute = (int) (-diff / (60 * 1000));
			if (nminute == 1) {
				return "1 minute ago";
			} else {
				return nminute + " minutes ago";
			}
		}
		if (diff > (24 * 60 * 60 * 1000)) {
			return (int) (diff / (24 * 60 * 60 * 1000)) + " days time";
		}
		if (diff > (60 * 60 * 1000)) {
			return (int) (diff / (60 * 60 * 1000)) + " hours time";
		}
		return (int) (diff / (60 * 1000)) + " minutes time";
    }
}
