/*
 * Waits for the first window insets that carry a positive stable top inset, then adds a full-width
 * view of exactly that height at the top of the screen through WindowManager. It stores the view
 * in the StatusBarOverlay, which removes it later, and unregisters itself. Insets with a zero top
 * inset leave the listener in place for the next dispatch.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class InsetsOverlayListener implements View.OnApplyWindowInsetsListener {
    public final StatusBarOverlay overlay;
    public final View view;

    public InsetsOverlayListener(StatusBarOverlay statusBarOverlay, ViewGroup viewGroup) {
        this.overlay = statusBarOverlay;
        this.view = viewGroup;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        StatusBarOverlay statusBarOverlay = this.overlay;
        int stableInsetTop = windowInsets.getStableInsetTop();
        if (stableInsetTop > 0) {
            View view2 = this.view;
            Context context = view2.getContext();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Type 2010 is TYPE_SYSTEM_ERROR, refused from API 26 on, where 2038 (application
            // overlay) takes its place. Flags 296 combine not-focusable, not-touch-modal and
            // layout-in-screen. Gravity is top-start.
            layoutParams.type = android.os.Build.VERSION.SDK_INT >= 26 ? 2038 : 2010;
            // -2 is PixelFormat.TRANSPARENT and screen orientation 1 is portrait; width -1 is
            // MATCH_PARENT.
            layoutParams.format = -2;
            layoutParams.screenOrientation = 1;
            layoutParams.gravity = 8388659;
            layoutParams.width = -1;
            layoutParams.height = stableInsetTop;
            layoutParams.flags = 296;
            View view3 = new View(context);
            ((WindowManager) context.getSystemService("window")).addView(view3, layoutParams);
            statusBarOverlay.overlayView = view3;
            // Clearing the listener makes this one-shot, so later inset changes add no further
            // overlays.
            view2.setOnApplyWindowInsetsListener(null);
        }
        // Insets are passed on unchanged and unconsumed.
        return windowInsets;
    }
}
