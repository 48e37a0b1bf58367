package mail.providers;

import javax.mail.Provider;

public final class ImapsProvider extends Provider {
    public ImapsProvider() {
        // Registers protocol "imaps" as a STORE backed by JavaMail's secure IMAPSSLStore.
        super(Provider.Type.STORE, "imaps",
                com.sun.mail.imap.IMAPSSLStore.class.getName(),
                "Oracle", null);
    }
}
