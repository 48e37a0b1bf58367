package ads.mediation;

import android.view.View;

/**
 * The control layout whose fit LayoutChangeListener's kind 2 (unreached) recomputes: ExoPlayer
 * UI's package-private StyledPlayerControlViewLayoutManager, whose fields and width helper are
 * private there. The members it reads only.
 */
public class PlayerControlLayout {
    public View playerControlView;
    public View centerControls;
    public View bottomBar;
    public View timeView;
    public View overflowShowButton;
    public boolean isMinimalMode;

    public static int getWidthWithMargins(View view) {
        return 0;
    }
}
