package mail.providers;

import mailapi.MailProvider;
import mailapi.MailProviderType;

public final class ImapsProvider extends MailProvider {
    public ImapsProvider() {
        // Same as ImapProvider, registered under protocol name "imaps".
        super(MailProviderType.STORE, "imaps",
                ImapProviderBase.class.getName(),
                "Oracle", null);
    }
}
