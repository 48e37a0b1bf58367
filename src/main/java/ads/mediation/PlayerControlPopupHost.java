package ads.mediation;

import android.widget.PopupWindow;

/**
 * The popup host that LayoutChangeListener's kind 1 (unreached) repositions a popup for: ExoPlayer
 * UI's StyledPlayerControlView, whose settings popup, its margin and resize are private there. The
 * members it reads only.
 */
public class PlayerControlPopupHost {
    public PopupWindow settingsWindow;
    public int settingsWindowMargin;

    public void updateSettingsWindowSize() {
    }

    public int getWidth() {
        return 0;
    }
}
