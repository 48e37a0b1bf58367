package mail.providers;

import mailstore.MailStore;

/**
 * An abstract IMAP store; the imap and imaps providers name JavaMail's own stores.
 */
public abstract class ImapProviderBase extends MailStore {
}
