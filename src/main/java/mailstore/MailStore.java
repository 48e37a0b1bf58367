package mailstore;

/**
 * Stands for javax.mail.Store, whose only constructor takes a Session and a URLName that
 * mail.providers.ImapProviderBase does not pass; nothing instantiates either class.
 */
public abstract class MailStore {
}
