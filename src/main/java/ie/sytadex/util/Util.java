package ie.sytadex.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 *
 * 'main' utility class, for the things that I don't know where else to
 *  put.
 */
public class Util
{
	// month names, for setting dates. These are in English, but .. 
	private static final String [] abbrevMonthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	private static final String [] monthNames = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };

	/**
	 * Given an int in the range 0..11, returns the month name.
	 * I.e., getMonthName(0) returns "January".
	 * @param m integer, a month of the year (0..11) .
	 * @return string, name of the month.
	 */
	public static final String getMonthName(int m)
	{
		// Out-of-range values such as 12 or -1 return an empty string instead of throwing.
		if ( (m >= 0) && (m < 12) )
		{
			return monthNames[m];
		}
		else
		{
			return "";
		}
	}

	/**
	 * Given an int in the range 0..11, returns the ABBREVIATED month name.
	 * I.e., getAbbrevMonthName(0) returns "Jan".
	 * @param m integer, a month of the year (0..11) .
	 * @return string, name of the month.
	 */
	public static final String getAbbrevMonthName(int m)
	{
		if ( (m >= 0) && (m < 12) )
		{
			return abbrevMonthNames[m];
		}
		else
		{
			return "";
		}
	}


	/**
	 * Given a timestamp, returns DAYMONTHYEAR.
	 * @param ts TimeStamp
	 * @return string of the form DD/MMMM/CCYY
	 */
	public static final String formatDate(Timestamp ts)
	{
		// Calendar.getInstance uses the default time zone and locale, so the fields read below
		// depend on the running JVM's settings.
		Calendar cal = Calendar.getInstance();
		cal.setTime(ts);

		// get date info
		int mday  = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		int year  = cal.get(Calendar.YEAR); 
	
		// make formatted output
		StringBuffer formattedDate = new StringBuffer();
		// Only the day is zero-padded; day 5 of March gives "05/March/" followed by the year, with
		// the month as its full English name.
		formattedDate.append((mday < 10)? "0"+mday : ""+mday);
		formattedDate.append("/");
		// Calendar.MONTH is 0..11 here, so the index stays within monthNames.
		formattedDate.append(monthNames[month]);
		formattedDate.append("/"+year);

		return formattedDate.toString();
	}

	/**
	 * Given a timestamp, returns 'Time' in the form HH:MM, in 12-hour
	 * mode. Note there is no am/pm indicator.
	 * @param ts TimeStamp
	 * @return string of the form HH:MM
	 */
	public static final String formatTime(Timestamp ts)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(ts);

		// get date info
		int hour  = cal.get(Calendar.HOUR);
		int minute = cal.get(Calendar.MINUTE);

		// make formatted output
		StringBuffer formattedTime = new StringBuffer();
		// Calendar.HOUR runs 0..11, so noon and midnight both show as "00"; 3:07 pm gives "03:07".
		formattedTime.append((hour < 10)? "0"+hour : ""+hour);
		formattedTime.append(":");
		formattedTime.append((minute < 10)? "0"+minute : ""+minute);

		return formattedTime.toString();
	}

	/**
	 * Very simple 'ascii-to-int'. Unlike atoi in <stdlib.h>,
	 * this returns 0 if the input can't be converted, instead
	 * of garbage in -> garbage out.
	 * A null string, or a string that Integer.parseInt rejects,
	 * gives zero (0); otherwise the numeric value of the string
	 * is returned.
	 *
	 * @param s String to convert 
	 * @return int result of conversion, or 0 if not.
	 */

	public static final int atoi(String s)
	{
		// Integer.parseInt rejects surrounding whitespace and values beyond the int range, so "
		// 12" and "3000000000" both give 0, the same as a real "0".
		if (s == null)
		{
			return 0;
		}
		else
		{
			try 
		    {
				return Integer.parseInt(s);
			}
			catch(NumberFormatException e)
			{
				return 0;
			}
		}
	}

	/**
	 * This utility accepts a string and either returns the
	 * string should it be non-null (though possibly empty), 
	 * or should the string be null, it returns an empty string.
	 * 
	 * @param s String input parameter
	 * @return String non-null String
	 */
	public static final String noNull(String s)
	{
		return (s==null) ? "" : s;
	}
	
		
	/**
	 * Captures the same text printStackTrace would write to stderr, so it can go into a log or a
	 * string; the platform default charset is used both for printing and for toString.
	 */
	public static final String getStackTrace(Throwable throwable)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		throwable.printStackTrace(new PrintStream(out)); 
		return out.toString();
	}
	
	// Converts a unix/posix date-as-int ('seconds past the epoch')
	// to a date string.
	
	public static final String formatUnixTime(int unixTime)
	{
		// The cast to long must come before the multiply: 2,000,000,000 * 1000 overflows int,
		// while as a long it gives the intended milliseconds.
		Date d = new Date((long)unixTime * 1000);
		// The output uses the default locale's date style, and the time of day is dropped.
		return DateFormat.getDateInstance().format(d);
	}
	
	/**
     * split calls the overloaded 'split' function with a space as the splitter
     *
     * @param s String to split
     * @return Vector containing individual tokens
     */
    public static final Vector split(String s)
    {
    	return split(s,' ');
    }

    /**
    * Split, or tokenize, a string using a delimeter character
    *
    * @param s String to split
    * @param sep (character) the token separator
    * @return Vector (of String) containing individual tokens
    */
    public static final Vector split(String s, char sep)
    {
        Vector retList = new Vector();
        if (s == null)
        {
            return retList;
        }
        
        int len = s.length();
        char [] charArray = new char[len];
        s.getChars(0,len,charArray,0);

        // j == start of token. i == end of token
        int i;
        int j = 0;
        
        for (i=0; i<len; i++)
        {
            // Every separator ends a token, so consecutive separators give empty tokens: "a,,b,"
            // split on ',' yields "a", "", "b". A leading separator gives an empty first token, a
            // trailing one adds none, and "" gives an empty Vector.
            if (s.charAt(i) == sep)
            {
                retList.addElement(new String(charArray, j, i-j));
                j=i+1;
            }
        }

        // trailing token after the last separator
        if (i>j)
        {
            retList.addElement(new String(charArray, j, i-j));
        }
        return retList;
    }
    
    /**
     * Convenience method to join a List
     * @see join(List l, String)
     * @param l List the list
     * @return String space-separated string
     */
    public static final String join(List l)
    {
        return join (l, ' ');
    }
    
    /**
     * Convenience method to join a List
     * @see join(List l, String)
     * @param l List the list
     * @param sep char the separator
     * @return String join'ed list
     */
    public static final String join(List l, char sep)
    {
        StringBuffer buf = new StringBuffer();
        // The char becomes a one-character String so the String-separator overload does the work.
        buf.append(sep);
        return join(l, buf.toString());
    }

    
    /**
     * A join method, similar to Perl's in that it joins a string collection on
     * a separator character
     * @param l the String [] array
     * @param sep String the separator
     * @return String the joined list
     */
    public static final String join(String [] l, String sep)
    {
        if ( (l == null) || (l.length == 0) )
        {
            return "";
        }
        StringBuffer retBuf = new StringBuffer();
        int i;
        // The loop stops one short so the separator appears only between elements; the last one is
        // appended after it, with i equal to length-1. A null element is appended as "null".
        for (i=0; i<(l.length-1); i++)
        {
            retBuf.append(l[i]);
            retBuf.append(sep);
        }
        retBuf.append(l[i]);
        return retBuf.toString();
    }

    /**
     * A join method, similar to Perl's in that it joins a string collection on
     * a separator character
     * @param l List the list
     * @param sep String the separator
     * @return String the joined list
     */
    public static final String join(List l, String sep)
    {
        if ( (l == null) || (l.size() == 0) )
        {
            return "";
        }
        StringBuffer retBuf = new StringBuffer();
        int i;
        for (i=0; i<(l.size()-1); i++)
        {
            retBuf.append(l.get(i));
            retBuf.append(sep);
        }
        retBuf.append(l.get(i));
        return retBuf.toString();
    }

    /**
     *  Joins the string forms of an array of objects.
     *  Null elements after the first are skipped.
     *
     *  @param objects array of objects
     *  @param separator separator string
     *  @return string of the objects, separated by 'separator'.
     *          No leading or trailing 'separator'.
     */
	public static final String join(Object[] objects, String separator)
	{
		if( (objects==null) || (objects.length==0) )
		{
			return "";
		}
		StringBuffer buf = new StringBuffer();
		buf.append(objects[0].toString());
		for(int i=1;i<objects.length;i++)
		{
			if(objects[i]!=null)
			{
				buf.append(separator);
				buf.append(objects[i].toString());
			}
		}
		return buf.toString();
	}


}
