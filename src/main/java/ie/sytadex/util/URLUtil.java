/*
 * Fetches a URL with a commons-httpclient GET and returns the response body as a stream, or null
 * when the status is not 200 or the request throws.
 */
package ie.sytadex.util;

import ie.sytadex.eventdb.EventUtil;

import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

public class URLUtil {

    private static Logger log = Logger.getLogger(EventUtil.class);

    public static InputStream getURLAsInputStream(String url) {
    HttpClient client = new HttpClient();
    GetMethod get = new GetMethod (url);
    try {
        log.debug("getting " + url);
        int status = client.executeMethod(get);
        if (status != HttpStatus.SC_OK) {
            log.error("getURLAsInputStream(): status!=200, status="+status);
            get.releaseConnection();
            return null;
        }
        // On success the connection is not released here; it stays behind the returned stream.
        return get.getResponseBodyAsStream();
    } catch (Exception e) {
        log.error("getURLAsInputStream(): " + e);
        get.releaseConnection();
        return null;
    }
    }
}
