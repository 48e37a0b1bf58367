package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import player.PlayerFactory;

public final class StatusBarOverlay extends PlayerFactory {
    public View overlayView;

    /**
     * The listener is cleared first so no new overlay appears after removal. Nulling the field
     * makes a repeated detach a no-op.
     */
    @Override // player.PlayerFactory
    public final void detach(ViewGroup viewGroup) {
        viewGroup.setOnApplyWindowInsetsListener(null);
        View view = this.overlayView;
        if (view != null) {
            ((WindowManager) view.getContext().getSystemService("window")).removeViewImmediate(view);
            this.overlayView = null;
        }
    }
}
