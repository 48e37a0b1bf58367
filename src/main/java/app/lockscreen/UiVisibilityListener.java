package app.lockscreen;

import android.view.View;

public final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

  public final LockScreenView screen;

  public UiVisibilityListener(LockScreenView screen) {
    this.screen = screen;
  }

  /**
   * Runs on every system UI flag change. A cleared hide-navigation bit means the bars came back
   * after a swipe.
   */
  @Override
  public final void onSystemUiVisibilityChange(int visibility) {
    // Hide the system bars again as soon as the navigation bar shows up
    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
      screen.hideSystemUi();
    }
  }
}
