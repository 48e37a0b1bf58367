package mail.providers;

import mailstore.MailStore;

/**
 * Both the imap and imaps providers name this class as their implementation.
 */
public abstract class ImapProviderBase extends MailStore {
}
