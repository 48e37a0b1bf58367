/*
 * A font described only by its file name under /system/fonts/: equality goes by file name, the
 * family name is the name without its last extension, and the typeface loads straight from the
 * file.
 */
package app.ui2;

import android.graphics.Typeface;

import java.io.File;

public final class SystemFontSource implements FontSource {
    public final String fileName;

    public SystemFontSource(String str) {
        this.fileName = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SystemFontSource) && this.fileName.equals(((SystemFontSource) obj).fileName);
    }

    @Override // app.ui2.FontSource
    public final String getFamilyName() {
        String str = this.fileName;
        // Needs a dot in the name; without one lastIndexOf returns -1 and substring throws.
        return str.substring(0, str.lastIndexOf("."));
    }

    public final String toString() {
        return this.fileName;
    }

    @Override // app.ui2.FontSource
    public final Typeface createTypeface() {
        return Typeface.createFromFile(new File("/system/fonts/", this.fileName));
    }
}
