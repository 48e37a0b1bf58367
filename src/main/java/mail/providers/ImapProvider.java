package mail.providers;

import mailapi.MailProvider;
import mailapi.MailProviderType;

public final class ImapProvider extends MailProvider {
    public ImapProvider() {
        // Registers protocol "imap" as a STORE backed by JavaMail's IMAPStore.
        super(MailProviderType.STORE, "imap",
                com.sun.mail.imap.IMAPStore.class.getName(),
                "Oracle", null);
    }
}
