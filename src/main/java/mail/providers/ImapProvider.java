package mail.providers;

import javax.mail.Provider;

public final class ImapProvider extends Provider {
    public ImapProvider() {
        // Registers protocol "imap" as a STORE backed by JavaMail's IMAPStore.
        super(Provider.Type.STORE, "imap",
                com.sun.mail.imap.IMAPStore.class.getName(),
                "Oracle", null);
    }
}
