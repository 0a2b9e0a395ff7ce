/*
 * Runs SendNewsletter.main against an in-process GreenMail SMTP server and checks the messages it
 * receives. setUp starts the server on a free port and publishes that port as the system property
 * mail.smtp.port before each test; tearDown stops the server and removes the property, so a later
 * test never sees a stale port. The arguments are the recipient list file, the sender, the subject
 * and the body file.
 */
package ie.sytadex.util;

import javax.mail.internet.MimeMessage;

import junit.framework.TestCase;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * SendNewsletter against a GreenMail SMTP server on a free local port, handed to the program
 * as the system property mail.smtp.port.
 */
public class SendNewsletterTest extends TestCase {

    private GreenMail greenMail;

    protected void setUp() {
        // Port 0 with dynamicPort lets the system choose a free port, read back with getPort.
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        greenMail.start();
        System.setProperty("mail.smtp.port", Integer.toString(greenMail.getSmtp().getPort()));
    }

    protected void tearDown() {
        greenMail.stop();
        System.getProperties().remove("mail.smtp.port");
    }

    public void testSendsOneMailPerLine() throws Exception {
        // Three addresses over two lines, the second line holding two of them.
        String toList = ProgramsTest.tempFile("a@example.org\nb@example.org, c@example.org\n").getPath();
        String body = ProgramsTest.tempFile("Hello readers").getPath();
        SendNewsletter.main(new String[] {toList, "news@example.org", "Issue 1", body});

        // Waits up to 5000 milliseconds for three messages, one per address, since delivery may
        // finish after main returns.
        assertTrue(greenMail.waitForIncomingEmail(5000, 3));
        MimeMessage[] messages = greenMail.getReceivedMessages();
        assertEquals(3, messages.length);
        for (MimeMessage m : messages) {
            assertEquals("Issue 1", m.getSubject());
            assertEquals("news@example.org", m.getFrom()[0].toString());
            assertEquals("Hello readers", GreenMailUtil.getBody(m));
        }
        // the second line's two addresses share one message
        assertEquals(2, messages[2].getAllRecipients().length);
    }

    public void testTooFewArgumentsSendNothing() throws Exception {
        String toList = ProgramsTest.tempFile("a@example.org\n").getPath();
        // The body file argument is missing, and the test expects nothing to be sent.
        SendNewsletter.main(new String[] {toList, "news@example.org", "Issue 1"});
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
