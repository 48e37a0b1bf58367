package mailapi;

import javax.mail.Provider;

/** javax.mail.Provider.Type's constant that mail.providers uses. */
public final class MailProviderType {
    public static final Provider.Type STORE = Provider.Type.STORE;
}
