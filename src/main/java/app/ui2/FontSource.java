/*
 * Contract for a font that can build its own Typeface and report a family name.
 */
package app.ui2;

import android.graphics.Typeface;

public interface FontSource {
    Typeface createTypeface();

    String getFamilyName();
}
