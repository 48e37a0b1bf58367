// Stand-in for androidx.core's WindowInsetsCompat as app.ui.WindowInsetsListener (unreached) reads
// it: impl is its private implementation. Nothing in the app reaches it.
package compat;

import geometry.EdgeInsets;

public final class InsetsSnapshot {
    public Impl impl;

    public static class Impl {
        public EdgeInsets getInsets(int typeMask) {
            // Gives null, where androidx.core's base Impl gives Insets.NONE.
            return null;
        }
    }
}
