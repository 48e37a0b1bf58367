package mail.providers;

import mailapi.MailProvider;
import mailapi.MailProviderType;

public final class ImapsProvider extends MailProvider {
    public ImapsProvider() {
        // Registers protocol "imaps" as a STORE backed by JavaMail's secure IMAPSSLStore.
        super(MailProviderType.STORE, "imaps",
                com.sun.mail.imap.IMAPSSLStore.class.getName(),
                "Oracle", null);
    }
}
