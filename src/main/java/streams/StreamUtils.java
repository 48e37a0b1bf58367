/*
 * Reads a whole stream as text by passing it to FileUtils.readString.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /** The whole stream as UTF-8 text; the stream is closed (FileUtils.readString). */
    public static String readText(InputStream in) throws IOException {
        return app.ads.util.FileUtils.readString(in);
    }
}
