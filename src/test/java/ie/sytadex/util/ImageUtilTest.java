/*
 * Resizes a JPEG fixture at /var/tmp/in.jpg into an 80 by 80 box and checks the output size. It
 * also checks that a repeat run leaves the count of open descriptors unchanged.
 */
package ie.sytadex.util;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

public class ImageUtilTest extends TestCase {

    public ImageUtilTest(String name) {
        super(name);
    }
    
    public void testResizeImageFileFileintint() throws IOException {
        File inFile = new File("/var/tmp/in.jpg");
        File outFile = new File("/var/tmp/out.jpg");
        
        if (! inFile.exists()) {
            fail(inFile.getPath() + " not found. Cannot proceed with test.");
        }
        
        ImageUtil.resizeImage(inFile, outFile, 80, 80);
        // the 120x90 fixture fits 80x80 as 80x60
        Dimension d = ImageUtil.getImageDimension(outFile);
        assertEquals(80, d.width);
        assertEquals(60, d.height);
        // a second round leaves no file open
        int open = new File("/proc/self/fd").list().length;
        // The descriptor count comes from /proc/self/fd, so this check needs a Linux-style proc
        // filesystem.
        ImageUtil.resizeImage(inFile, outFile, 80, 80);
        ImageUtil.getImageDimension(outFile);
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

}
