/*
 * Defines one callback that takes a view and its current insets and returns the insets to pass on.
 */
package compat;

import android.view.View;

/**
 * androidx.core's OnApplyWindowInsetsListener under the name app.ui.WindowInsetsListener (unreached)
 * implements.
 */
public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
