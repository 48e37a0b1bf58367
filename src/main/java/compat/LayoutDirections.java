package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

/** ViewCompat.getLayoutDirection under the name app.swipe uses. */
public final class LayoutDirections {
    public static int get(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
