/*
 * Runs the command-line programs through their main methods and checks what they print or write.
 * output swaps System.out for a UTF-8 PrintStream over a buffer and restores it in finally, so a
 * main that throws still leaves standard output in place. tempFile supplies input files here and
 * in SendNewsletterTest.
 */
package ie.sytadex.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import junit.framework.TestCase;

/**
 * The command-line programs, run through their main with standard output captured.
 */
public class ProgramsTest extends TestCase {

    /** what main prints on standard output */
    private interface Main {
        void run() throws Exception;
    }

    private static String output(Main main) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer without a separate flush.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            main.run();
        } finally {
            System.setOut(stdout);
        }
        // Decoded with the same charset the PrintStream encoded with, so non-ASCII output
        // survives.
        return buf.toString("UTF-8");
    }

    /** a temporary file holding content in UTF-8, deleted when the tests end */
    static File tempFile(String content) throws IOException {
        File f = File.createTempFile("programs", ".tmp");
        f.deleteOnExit();
        FileOutputStream out = new FileOutputStream(f);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return f;
    }

    public void testURLEncode() throws Exception {
        String out = output(() -> URLEncode.main(new String[] {"caf\u00e9", "a&b"}));
        // é is the two UTF-8 bytes C3 A9, and the two arguments are expected back joined by +.
        assertEquals("caf%C3%A9+a%26b", out.trim());
    }

    public void testTestXml() throws Exception {
        File f = tempFile("<a><b/></a>");
        String out = output(() -> TestXml.main(new String[] {f.getPath()}));
        // Carriage returns are removed so the comparison also holds where println ends lines with
        // \r\n.
        assertEquals("Checking file " + f.getPath() + "\ndocument ok\n", out.replace("\r", ""));
    }

    public void testXmlSplit() throws Exception {
        File f = tempFile("<list><item>one</item><skip/><item>two</item></list>");
        // XmlSplit writes its output to these names in the working directory; node2.xml must stay
        // absent, because only the two item elements are written and skip is not.
        File node0 = new File("node0.xml"), node1 = new File("node1.xml"), node2 = new File("node2.xml");
        try {
            XmlSplit.main(new String[] {f.getPath(), "item"});
            assertTrue(new String(IOUtil.readFile(node0), "UTF-8").contains("<item>one</item>"));
            assertTrue(new String(IOUtil.readFile(node1), "UTF-8").contains("<item>two</item>"));
            assertFalse(node2.exists());
        } finally {
            // Runs even when an assertion fails, so no output files are left behind.
            node0.delete();
            node1.delete();
        }
    }

    public void testVecUtil() throws Exception {
        String out = output(() -> VecUtil.main(new String[] {"1", "1"}));
        // The vector (1, 1) is expected to give 45 degrees, northeast.
        assertTrue(out, out.startsWith("Angle is 45.0"));
        assertTrue(out, out.contains("direction is NE"));
        // west of north is a negative angle
        out = output(() -> VecUtil.main(new String[] {"-1", "0"}));
        assertEquals("Angle is -90.0, direction is W", out.trim());
    }
}
