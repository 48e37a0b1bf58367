/*
 * Checks that one Session hands back a store of a different exact class for each provider:
 * ImapProvider gives IMAPStore and ImapsProvider gives IMAPSSLStore.
 */
package mail.providers;

import static org.junit.Assert.assertEquals;

import com.sun.mail.imap.IMAPSSLStore;
import com.sun.mail.imap.IMAPStore;

import java.util.Properties;

import javax.mail.Session;

import org.junit.Test;

public class ImapProviderTest {
    @Test
    public void eachProviderGivesAStoreOfItsProtocol() throws Exception {
        Session session = Session.getInstance(new Properties());
        // The exact class is compared because IMAPSSLStore extends IMAPStore, so an instanceof
        // check could not tell the two providers apart.
        assertEquals(IMAPStore.class, session.getStore(new ImapProvider()).getClass());
        assertEquals(IMAPSSLStore.class, session.getStore(new ImapsProvider()).getClass());
    }
}
