/*
 * Base for a lock screen drawn in a root ViewGroup. It keeps the system bars hidden in immersive
 * mode, hiding them again through UiVisibilityListener whenever the navigation bar returns. It
 * plays lock, unlock and mismatch sounds through SoundPlayer. The constructor decides once whether
 * sound is on and, if so, acquires the player, which recycle releases. Subclasses supply
 * onScreenOn and onScreenOff.
 */
package app.lockscreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.util.FileUtils;
import input.PinBuffer;
import app.pin.PinController;
import app.ui2.SoundPlayer;

import raldezo.anime.Settings;

import raldezo.pin.Keypad;

public abstract class LockScreenView {

  private final ViewGroup mRootView;

  /**
   * Fixed at construction; play, onMismatch and recycle all check it, so SoundPlayer is touched
   * only when the constructor acquired it.
   */
  private final boolean mSoundEnabled;

  public LockScreenView(ViewGroup rootView, boolean silent) {

    Context context = rootView.getContext();
    this.mRootView = rootView;

    rootView.setOnSystemUiVisibilityChangeListener(
        new UiVisibilityListener(this));
    hideSystemUi();

    // Sounds are used only when enabled and at least one sound is configured
    boolean enabled = Settings.getBoolean("sy", true);
    // Sound needs the "sy" setting (default true) plus a non-empty lock sound, unlock sound or
    // "re" string; with "sy" true but all three empty, mSoundEnabled stays false.
    if (enabled &&
        (!TextUtils.isEmpty(FileUtils.defaultLockSound(context)) ||
            !TextUtils.isEmpty(FileUtils.defaultUnlockSound(context)) ||
            !TextUtils.isEmpty(Settings.getString("re", context.getString(2131951979))))) {

      mSoundEnabled = true;

    } else {

      mSoundEnabled = false;
    }

    if (mSoundEnabled) {

      SoundPlayer.acquire();

      // silent suppresses only the opening lock sound; the player is still acquired for later
      // sounds.
      if (!silent) {
        SoundPlayer.play(context, FileUtils.defaultLockSound(context));
      }
    }
  }

  /**
   * Recursively gives every TextView under view a 24-pixel shadow, and turns off clipping in its
   * parent so the blur can draw past the text's bounds.
   */
  public static void setShadowLayer(View view) {

    if (view instanceof TextView) {

      ((TextView) view).setShadowLayer(24F, 0F, 0F, 0x88000000);
      ((ViewGroup) view.getParent()).setClipChildren(false);

    } else if (view instanceof ViewGroup) {

      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {

        setShadowLayer(viewGroup.getChildAt(i));
      }
    }
  }

  public final void hideSystemUi() {

    mRootView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE);
  }

  public abstract void onScreenOn();
  public abstract void onScreenOff();

  public <T extends View> T findViewById(int id) {
    return mRootView.findViewById(id);
  }

  public Context getContext() {
    return mRootView.getContext();
  }

  public ViewGroup getRootView() {
    return mRootView;
  }

  public void onCancelUnlock() {

    // Clear the entered PIN and reset its progress indicator
    View keypad = findViewById(2131362117);
    if (keypad != null) {
      PinController listener =
          (PinController) ((Keypad) keypad).getTapListener();
      // The entry's owner is cast back to PinController to reach its progress indicator, so both
      // the tap listener and the entry owner must be PinController instances.
      PinBuffer entry = listener.activeEntry;
      entry.getInput().setLength(0);
      ((PinController) entry.owner).indicator.setProgress(0);
    }
  }

  public void onMismatch() {

    hideSystemUi();

    if (mSoundEnabled) {
      SoundPlayer.play(getContext(), Settings.getString("re", getContext().getString(2131951979)));
    }
  }

  public void play(String uri) {

    if (mSoundEnabled) {
      SoundPlayer.play(getContext(), uri);
    }
  }

  public void recycle(boolean silent) {

    // Clearing the flags brings the system bars back before the view is discarded.
    mRootView.setSystemUiVisibility(0);

    if (mSoundEnabled) {

      // silent skips only the unlock sound; release still runs, matching the acquire in the
      // constructor.
      if (!silent) {
        SoundPlayer.play(getContext(), FileUtils.defaultUnlockSound(getContext()));
      }
      SoundPlayer.release();
    }
  }
}
