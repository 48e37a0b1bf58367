package i2;

import android.view.View;

/**
 * The sheet whose fit ads.mediation.LayoutChangeListener's kind 2 (unreached) recomputes: ExoPlayer
 * UI's package-private control-view layout manager (d: a view's width with margins; A: minimal
 * mode). The members it reads only.
 */
public class y_2 {
    public View a;
    public View c;
    public View d;
    public View i;
    public View k;
    public boolean A;

    public static int d(View view) {
        return 0;
    }
}
