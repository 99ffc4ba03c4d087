/*
 * Sends one HTML email over SMTP, using the host, sender address, display name and envelope sender
 * read from the properties.pbmail bundle when the object is created. The caller sets the subject
 * with setmailSubj and the body with setsebject, then calls sendMail with the recipient address;
 * if they are not set, both go out as empty strings.
 */
package com.pb.mail;

import com.pb.util.Ut;

import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;


public class MailSend
{

  Ut ut = new Ut();

  private String mailSubj = "";
  private String msgText  = "";

  /**
   * Field initializers run in order, so the bundle is loaded before the lookups below; a missing
   * bundle or key throws MissingResourceException during construction.
   */
  ResourceBundle resourcebundle = ResourceBundle.getBundle("properties.pbmail");

  private String fname = ut.etok( resourcebundle.getString("fname") );
  private String host = resourcebundle.getString("host");
  private String from = resourcebundle.getString("from");
  private String remail = resourcebundle.getString("remail");



  public void sendMail(String sendemail)
   {

     Message msg = null;
     Properties props = new Properties();

     try{
           props.put("mail.smtp.host", host );
           // mail.smtp.from sets the SMTP envelope sender, which receives bounces, separately from
           // the From header set below.
           props.put("mail.smtp.from", remail );
         }catch(Exception ex) { System.out.print("호스트 설정 에러"); }

        try{

         // getDefaultInstance returns the JVM-wide session once it exists, so the properties from
         // the first call stay in force.
         Session sess = Session.getDefaultInstance(props, null);


       InternetAddress[] address  = { new InternetAddress(sendemail) };

         InternetAddress fadd = new InternetAddress();

         fadd.setAddress(from);
         // The display name is encoded as EUC-KR, the same charset as the body.
         fadd.setPersonal(fname, "EUC-KR");

         msg = new MimeMessage(sess);
         msg.setFrom(fadd);
         msg.setRecipients(Message.RecipientType.TO, address);
         msg.setSubject( mailSubj );
         msg.setSentDate(new Date());
         msg.setContent( msgText,"text/html;charset=euc-kr");
         // Any failure is printed and swallowed, so the caller gets no exception or status back.
         Transport.send( msg );

        }catch(Exception ex) { System.out.print("메일에러 : " + ex); }

   }

    public void setmailSubj( String Subj )
     {

        mailSubj = Subj;

     }

    /**
     * Sets the HTML body that sendMail sends, not the subject.
     */
    public void setsebject(String ject)
     {

        msgText = ject;

     }
 
}
