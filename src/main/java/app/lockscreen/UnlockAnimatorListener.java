/*
 * Runs the lock screen through an unlock animation. On start it covers the root with a full-size
 * view that swallows clicks, and on end it unlocks through the LockScreenManager. On cancel it
 * removes that cover, resets every transform on the root view and clears the entered PIN.
 */
package app.lockscreen;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ClickHandler;

import raldezo.core.LockScreenManager;

public final class UnlockAnimatorListener implements Animator.AnimatorListener {

  public final LockScreenManager state;

  public UnlockAnimatorListener(LockScreenManager state) {
    this.state = state;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {

    // Detaching here stops this listener from also receiving the onAnimationEnd that Android sends
    // after a cancel, which would otherwise unlock.
    animator.removeListener(this);

    // Remove the touch-blocking overlay added in onAnimationStart
    ConstraintLayout root = (ConstraintLayout) state.lockScreen.getRootView();
    // The overlay is removed as the root's last child, so nothing may be added to the root after
    // onAnimationStart.
    root.removeView(root.getChildAt(root.getChildCount() - 1));

    View rootView = state.lockScreen.getRootView();
    rootView.setAlpha(1F);
    rootView.setTranslationX(0F);
    rootView.setTranslationY(0F);
    rootView.setScaleX(1F);
    rootView.setScaleY(1F);
    rootView.setRotation(0F);
    rootView.setRotationY(0F);

    state.lockScreen.onCancelUnlock();
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    state.unlock(false);
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {

  }

  @Override
  public final void onAnimationStart(Animator animator) {

    // Cover the screen with a view that swallows clicks during the animation
    ConstraintLayout root = (ConstraintLayout) state.lockScreen.getRootView();
    View view = new View(root.getContext());
    view.setOnClickListener(new ClickHandler(3));
    // -1 is MATCH_PARENT for both width and height, so the overlay spans the whole root.
    root.addView(view, new ViewGroup.LayoutParams(-1, -1));
  }
}
