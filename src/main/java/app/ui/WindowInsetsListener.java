/*
 * Plays two roles driven by the constructor values. As a ListenerEvent it passes applyTop to a
 * PlayerListener, through onEnabledChanged when kind is 1 and onActiveChanged otherwise. As an
 * InsetsListener it copies the bottom inset into the view's margins, and the top inset only when
 * applyTop is set.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import compat.InsetsListener;
import compat.InsetsSnapshot;

import events.ListenerEvent;

import geometry.EdgeInsets;

import player.PlayerListener;

public final class WindowInsetsListener implements InsetsListener, ListenerEvent {

    public final int kind;
    public final boolean applyTop;

    public WindowInsetsListener(int kind, boolean applyTop) {
        this.kind = kind;
        this.applyTop = applyTop;
    }

    @Override
    public void apply(Object o) {
        PlayerListener listener = (PlayerListener) o;
        switch (kind) {
            case 1: {
                listener.onEnabledChanged(applyTop);
                break;
            }
            default: {
                listener.onActiveChanged(applyTop);
                break;
            }
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        EdgeInsets bars = insets.impl.getInsets(7);
        // The view's layout params must be MarginLayoutParams. They are reassigned through
        // setLayoutParams so the new margins take effect, and the insets are returned as received.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (applyTop) {
            margins.topMargin = bars.top;
        }
        margins.bottomMargin = bars.bottom;
        view.setLayoutParams(margins);
        return insets;
    }
}
