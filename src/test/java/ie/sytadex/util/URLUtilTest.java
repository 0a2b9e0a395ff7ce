package ie.sytadex.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import junit.framework.TestCase;

import com.sun.net.httpserver.HttpServer;

/**
 * URLUtil against the JDK's HTTP server on 127.0.0.1 at a free port.
 */
public class URLUtilTest extends TestCase {

    private HttpServer server;
    private String base;

    protected void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "hello".getBytes("UTF-8");
            // Every path gets the same body, so the null for /missing comes from the 404 status
            // alone, not from an empty response.
            int status = exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404;
            // Passing body.length sends a fixed Content-Length rather than a chunked response.
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    protected void tearDown() {
        server.stop(0);
    }

    public void testGetURLAsInputStream() throws Exception {
        InputStream in = URLUtil.getURLAsInputStream(base + "/ok");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtil.streamCopy(in, out);
        // The caller closes the returned stream.
        in.close();
        assertEquals("hello", out.toString("UTF-8"));
        // any other status gives null
        assertNull(URLUtil.getURLAsInputStream(base + "/missing"));
    }
}
