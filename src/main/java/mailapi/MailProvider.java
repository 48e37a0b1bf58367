package mailapi;

import javax.mail.Provider;

/** javax.mail.Provider under the name mail.providers uses. */
public class MailProvider extends Provider {
    public MailProvider(Provider.Type type, String protocol, String className, String vendor, String version) {
        super(type, protocol, className, vendor, version);
    }
}
