package messaging;

import java.io.InputStream;

import javax.mail.internet.SharedInputStream;

/** JavaMail's SharedInputStream as app.stream.SliceInputStream names it: newStream is its slice. */
public interface FirebaseMessagingHolder extends SharedInputStream {
    InputStream slice(long start, long end);

    @Override
    default InputStream newStream(long start, long end) {
        return slice(start, end);
    }
}
