/*
 * Sends one plain-text email to each address listed in a file through an SMTP server on localhost.
 * The sender and subject come from the command line, and the body comes from a file. The body is
 * read once and reused for every message.
 */
package ie.sytadex.util;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * a utility to send out emails with configuration from the command line.
 *
 */
public class SendNewsletter {
  
  static final String mailServer = "localhost";
    
  public static void main( String[] args ) {
    if (args.length < 4) {
      System.err.println("usage: java .. <toListFileName> <fromAddress> <subject> <bodyTextFileName>");
      return;
    }

    // read in the text of the email body
    StringBuffer msgBuf = new StringBuffer();
    // The body file is read in 64-character chunks using the platform default charset that
    // FileReader applies.
    char cBuf[] = new char[64];
    int nChar = 0;
    try {
      FileReader reader = new FileReader(args[3]);
      while ((nChar = reader.read(cBuf, 0, 64)) != -1) {
	msgBuf.append(cBuf, 0, nChar);
      }
      reader.close();
    } catch (IOException e) {
      System.err.println("Error: " + e);
      return;
    }


    String messageContent = msgBuf.toString();
    String subject = args[2];
    String from = args[1];

    // Session.getDefaultInstance takes its SMTP host from the system properties, so this put must
    // come before it.
    System.getProperties().put("mail.smtp.host", mailServer);
    Session session = Session.getDefaultInstance(System.getProperties(), null);
                                                                                
    // open the file containing the list of addresses
    try (LineNumberReader reader = new LineNumberReader(new FileReader(args[0]))) {
      String to;
      // Each line is one recipient entry; parse is non-strict, so a line may hold several
      // comma-separated addresses.
      while ((to = reader.readLine()) != null) {
	System.out.println("Sending email to: " + to);
	MimeMessage message;
	try {
        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to, false));
        message.setSubject(subject);
        message.setText(messageContent);
        message.setSentDate(new Date());
      } catch (Exception e) {
        // Any failure building or sending a message returns from main, so no mail goes to the
        // addresses after it.
        e.printStackTrace();
        return;
      }

      try {
        Transport.send(message);
      } catch (MessagingException e) {
        e.printStackTrace();
        return;
      }
      }
    } catch (IOException e) {
      System.err.println("oops: " + e);
    }
  }
}
