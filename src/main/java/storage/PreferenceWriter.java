/*
 * Writes UTF-8 text to a file chosen once at construction: in the cache directory for kind 0, and
 * in the files directory otherwise. write can replace or append to that file. An IOException is
 * printed and not thrown.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.ads.util.FileUtils;

/** Writes text to a named file of the app: kind 0 in the cache dir, any other kind in the files dir. */
public final class PreferenceWriter {
    private final File file;

    public PreferenceWriter(Context context, int kind, String name) {
        // The directory is fixed here; later changes to kind have no effect because the File is
        // kept.
        file = new File(kind == 0 ? context.getCacheDir() : context.getFilesDir(), name);
    }

    /** Writes text, after what the file holds when append is set; a failure is only logged. */
    public void write(String text, boolean append) {
        try {
            // With append false, the file's previous contents are replaced.
            FileUtils.writeBytes(text.getBytes(StandardCharsets.UTF_8), file, append);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
