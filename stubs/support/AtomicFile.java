// Stand-in for a Google Mobile Ads SDK internal copy of ExoPlayer's
// AtomicFile.AtomicFileOutputStream (AdsHelper.openAtomicFile); nothing in the app reaches it.
package support;

import java.io.File;
import java.io.FileNotFoundException;

public class AtomicFile {
    /**
     * Opens nothing; ExoPlayer opens a FileOutputStream on the file.
     */
    public AtomicFile(File file) throws FileNotFoundException {
    }
}
