/*
 * Holds the top overlay view that InsetsOverlayListener adds; detach clears any pending insets
 * listener and removes the overlay from the window manager at once.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class StatusBarOverlay extends LockWindowGuard {
    public View overlayView;

    @Override // LockWindowGuard
    public final void detach(ViewGroup viewGroup) {
        viewGroup.setOnApplyWindowInsetsListener(null);
        View view = this.overlayView;
        if (view != null) {
            ((WindowManager) view.getContext().getSystemService("window")).removeViewImmediate(view);
            // Cleared so that a second detach does not try to remove the same view again.
            this.overlayView = null;
        }
    }
}
