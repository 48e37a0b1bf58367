package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

/** ViewCompat.postOnAnimation under the name app.swipe uses. */
public final class AnimationPoster {
    public static void post(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }
}
