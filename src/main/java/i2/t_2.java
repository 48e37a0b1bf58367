package i2;

import android.widget.PopupWindow;

/**
 * The popup host that ads.mediation.LayoutChangeListener's kind 1 (unreached) repositions a popup
 * for: ExoPlayer UI's styled player control view, whose settings popup (w0), its margin (y0) and
 * resize (o) are private there. The members it reads only.
 */
public class t_2 {
    public PopupWindow w0;
    public int y0;

    public void o() {
    }

    public int getWidth() {
        return 0;
    }
}
