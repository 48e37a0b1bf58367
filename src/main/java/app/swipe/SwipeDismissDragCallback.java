package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.swipe.SwipeDismissBehavior.M;

import com.google.android.gms.internal.ads.wc;

import snackbar.DismissHandler;
import snackbar.TransientBar;

/**
 * SwipeDismissBehavior - gère le processus de geste de déplacement
 * Ce gestionnaire de drag est responsable de :
 * - capturer les pointeurs
 * - évaluer si un déplacement suffit à dismiss
 * - gérer l'alpha / StateChanged
 */
public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {
    private final SwipeDismissBehavior swipeBehavior;
    private int initialLeft;
    private int activePointerId;

    {
        activePointerId = -1;// INVALID_POINTER
    }

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    /**
     * Only the pointer already being tracked may capture, or any pointer when none is. w(view)
     * makes the final decision.
     */
    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        // Indique si la view est capturée ou pas
        if (activePointerId == -1 || activePointerId == pointerId) {
            return swipeBehavior.w(view);
        }
        return false;
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        // initialLeft is the baseline for fading, for the dismiss threshold and for the clamp
        // range.
        initialLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // u is true only while the parent call runs.
            swipeBehavior.u = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeBehavior.u = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        DismissHandler listener = swipeBehavior.s;
        if (listener != null) {
            TransientBar bar = listener.bar;
            // 0 is idle, 1 dragging and 2 settling.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    wc.b().e(bar.managerCallback);
                }
            } else {
                wc.b().f(bar.managerCallback);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        // For example, width 200, x 0.1 and y 0.6 give 20 and 120. A distance of 70 then gives
        // alpha 1 - 50/100 = 0.5. When x equals y, the middle branch is unreachable, so it never
        // divides by zero.
        float startAlphaDistance = child.getWidth() * swipeBehavior.x;
        float endAlphaDistance = child.getWidth() * swipeBehavior.y;
        float distance = Math.abs(left - initialLeft);

        if (distance <= startAlphaDistance) {
            child.setAlpha(1f);
        } else if (distance >= endAlphaDistance) {
            child.setAlpha(0f);
        } else {
            // Calculate an alpha value to use based on the distance from the original left
            // position and the final left (off-screen) position
            float alpha = Math.min(
                    Math.max(
                            0f, 1f - ((distance - startAlphaDistance)
                                    / (endAlphaDistance - startAlphaDistance))
                    ),
                    1f
            );
            child.setAlpha(alpha);
        }
    }

    @Override
    public final void onViewReleased(View child, float xVelocity, float yVelocity) {
        // Releases the captured View
        boolean dismiss = false;

        // Cleared first, so the next gesture can be captured by any pointer.
        this.activePointerId = -1; // INVALID_POINTER

        final int childWidth = child.getWidth();
        int targetLeft;
        // Any nonzero velocity decides by direction alone, ignoring distance. Mode 2 dismisses for
        // any velocity, and a mode outside 0 to 2 never dismisses.
        if (xVelocity != 0f) {
            final boolean isRtl = ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

            if (swipeBehavior.v == 2) { // any direction
                dismiss = true;
            } else if (swipeBehavior.v == 0) { // start to end
                dismiss = (isRtl && xVelocity < 0f) || (!isRtl && xVelocity > 0f);
            } else if (swipeBehavior.v == 1) { // end to start
                dismiss = (isRtl && xVelocity > 0f) || (!isRtl && xVelocity < 0f);
            }
        } else {
            final int left = child.getLeft();
            final int dragDistance = left - initialLeft;
            // For example, width 200 and w 0.5 give a threshold of 100, so a drag of 100 or more
            // in either direction dismisses.
            final int thresholdDistance = Math.round(childWidth * swipeBehavior.w);
            dismiss = Math.abs(dragDistance) >= thresholdDistance;
        }

        if (dismiss) {
            // Dismiss should animate the view off screen
            boolean goingRight = !(xVelocity < 0.0f) && child.getLeft() >= initialLeft;
            targetLeft = goingRight ? initialLeft + childWidth : initialLeft - childWidth;
        } else {
            // Otherwise, reset the view back to its original position
            targetLeft = initialLeft;
        }

        // When settleCapturedViewAt returns true, finishing is left to the posted M. When false, onDismiss runs
        // here, and only when dismissing with s set.
        if (swipeBehavior.r.settleCapturedViewAt(targetLeft, child.getTop())) {
            ViewCompat.postOnAnimation(child, new M(swipeBehavior, child, dismiss));
        } else {
            if (dismiss && swipeBehavior.s != null) {
                swipeBehavior.s.onDismiss(child);
            }
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        final int min;
        final int max;

        final boolean isRtl = ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

        // The range is one child width toward each allowed side. For example, mode 0, LTR,
        // initialLeft 0 and width 200 give [0, 200].
        if (swipeBehavior.v == 0) { // start to end
            if (isRtl) {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            } else {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            }
        } else if (swipeBehavior.v == 1) { // end to start
            if (isRtl) {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            } else {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            }
        } else {
            min = initialLeft - child.getWidth();
            max = initialLeft + child.getWidth();
        }

        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Keeping the current top blocks all vertical movement.
        return child.getTop();
    }
}
