/*
 * On each frame of the status-bar fade, takes the animator's float alpha, rounds it by adding 0.5
 * and truncating, and sets it into the fixed colour; e.g. 127.6 becomes 128.
 */
package app.intruder;

import android.animation.ValueAnimator;
import android.view.Window;

public final class StatusBarColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int color;

    public final Window window;

    public StatusBarColorListener(Window window, int color) {
        this.window = window;
        this.color = color;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        window.setStatusBarColor(
                androidx.core.graphics.ColorUtils.setAlphaComponent(color, (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() + 0.5f)));
    }
}
