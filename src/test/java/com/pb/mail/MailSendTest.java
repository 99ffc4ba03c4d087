/*
 * Starts a GreenMail SMTP server, sends one message through MailSend and checks the subject, HTML
 * body, sender and recipient as received.
 */
package com.pb.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

class MailSendTest {

    @Test
    void sendMailReachesTheHostOfTheBundle() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try {
            MailSend mail = new MailSend();
            mail.setmailSubj("Approval request");
            // Despite the setter's name, this value becomes the message body, as the HTML content
            // type and body checks below show.
            mail.setsebject("<b>Please approve</b>");
            mail.sendMail("boss@localhost");

            // Waits up to 5000 ms for one message and is false on timeout, so the array index
            // below runs only after a delivery.
            assertTrue(smtp.waitForIncomingEmail(5000, 1));
            MimeMessage received = smtp.getReceivedMessages()[0];
            assertEquals("Approval request", received.getSubject());
            assertTrue(received.getContentType().startsWith("text/html"));
            assertEquals("<b>Please approve</b>", GreenMailUtil.getBody(received));
            InternetAddress from = (InternetAddress) received.getFrom()[0];
            // The test sets no sender, so this address and display name come from MailSend itself.
            assertEquals("portal@localhost", from.getAddress());
            assertEquals("PB Portal", from.getPersonal());
            assertEquals("boss@localhost", received.getAllRecipients()[0].toString());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            smtp.stop();
        }
    }
}
