package mail.providers;

import mailapi.MailProvider;
import mailapi.MailProviderType;

public final class ImapProvider extends MailProvider {
    public ImapProvider() {
        // Registers protocol "imap" as a STORE backed by ImapProviderBase.
        super(MailProviderType.STORE, "imap",
                ImapProviderBase.class.getName(),
                "Oracle", null);
    }
}
