/*
 * Joins the command-line arguments with single spaces and prints them form-encoded as UTF-8; for
 * example, the arguments a and b&c print a+b%26c.
 */
package ie.sytadex.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLEncode {
    
    public static void main(String[] args) {
        StringBuffer buf=new StringBuffer();
        for ( int i=0; i<args.length-1; i++ ) {
            buf.append(args[i]);
            buf.append(" ");
        }              
        buf.append(args[args.length-1]);
        try {
            System.out.println(URLEncoder.encode(buf.toString(), "utf8"));
        } catch (UnsupportedEncodingException e) {
            System.err.println(e);
        } 
    }
}
