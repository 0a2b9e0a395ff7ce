/*
 * Checks that IOUtil.fileCopy reproduces a file byte for byte, read back through IOUtil.readFile,
 * and that readFile gives null for a missing file.
 */
package ie.sytadex.util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import junit.framework.TestCase;

public class IOUtilTest extends TestCase {

    public void testFileCopyAndReadFile() throws Exception {
        File src = File.createTempFile("ioutil", ".src");
        File dst = File.createTempFile("ioutil", ".dst");
        src.deleteOnExit();
        dst.deleteOnExit();
        // more than one buffer's worth, with every byte value
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            // The cast keeps the low eight bits, so i = 200 gives -56, and the pattern repeats
            // every 256 bytes.
            data[i] = (byte) i;
        }
        FileOutputStream out = new FileOutputStream(src);
        out.write(data);
        out.close();

        IOUtil.fileCopy(src, dst);
        assertTrue(Arrays.equals(data, IOUtil.readFile(dst)));
    }

    public void testReadFileMissing() throws Exception {
        // The test relies on this path not existing.
        assertNull(IOUtil.readFile(new File("/var/tmp/no-such-file-here")));
    }
}
