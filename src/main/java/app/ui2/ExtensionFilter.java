/*
 * Filters file names in one of two modes: mode 0 expects a List of lower-case three-letter
 * extensions as its value, and any other mode expects a String suffix.
 */
package app.ui2;

import helpers.ViewFinder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public final class ExtensionFilter implements FilenameFilter {
    public final int mode;
    public final Object value;

    public ExtensionFilter(int i, Object obj) {
        this.mode = i;
        this.value = obj;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.mode) {
            case 0:
                // Existing files whose three-letter extension is listed, unless ignored
                boolean z;
                int length = str.length();
                // Needs more than four characters with a dot fourth from the end, so "a.mp3"
                // (length 5) passes and ".mp3" does not; the extension is lowercased, so list
                // entries must be lower case.
                if (length > 4 && str.charAt(length - 4) == '.') {
                    String lowerCase = str.substring(str.length() - 3).toLowerCase();
                    List list = (List) this.value;
                    z = list.contains(lowerCase) && new File(file, str).exists();
                } else {
                    z = false;
                }
                return z && !ViewFinder.isIgnored(str);
            default:
                // Plain case-sensitive suffix test; value must be a String or the cast throws.
                return str.endsWith((String) this.value);
        }
    }
}
