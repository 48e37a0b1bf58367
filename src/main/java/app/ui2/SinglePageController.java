/*
 * Drives one AlphaLayer that slides with a ViewPager2 on a lock screen view, built over the same
 * three views PageControllerFactory uses for its first layer.
 */
package app.ui2;

import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import raldezo.core.LockScreenManager;

import app.lockscreen.LockScreenView;

import layers.LayerBase;

import paging.PagerController;

import raldezo.base.ext.AlphaLayer;

import viewutil.ResourceUtils;

/**
 * One layer over the pager. Settling on any item other than 1 calls LockScreenManager.hide(context, 2) instead of
 * toggling layers.
 */
public final class SinglePageController extends PagerController {
    public final AlphaLayer layer;
    public final ViewPager2 pager;

    public SinglePageController(LockScreenView lockScreenView) {
        ViewPager2 viewPager2 = (ViewPager2) lockScreenView.findViewById(2131362243);
        this.pager = viewPager2;
        this.layer = ResourceUtils.createLayer((ViewGroup) viewPager2.getParent(), 2131362381, 2131361954, 2131361872);
    }

    @Override // paging.PagerController
    public final void onScrollStateChanged(int i) {
        ViewPager2 viewPager2;
        // State 0 is ViewPager2.SCROLL_STATE_IDLE; at rest on item 1 nothing happens.
        if (i == 0 && (viewPager2 = this.pager).getCurrentItem() != 1) {
            LockScreenManager.hide(viewPager2.getContext(), 2);
        }
    }

    @Override // paging.PagerController
    public final void onScrolled(int i, float f, int i2) {
        ViewPager2 viewPager2 = this.pager;
        LayerBase layerBase = this.layer;
        // Orientation 0 is horizontal. On item 1 the layer moves with the page by the negative
        // offset; on any other item it starts one full width or height away and slides in.
        // Example: width 1000, position 0, offset 300 gives 700; position 1, offset 300 gives
        // -300.
        if (viewPager2.getOrientation() == 0) {
            layerBase.setTranslationX(i == 1 ? -i2 : viewPager2.getWidth() - i2);
        } else {
            layerBase.setTranslationY(i == 1 ? -i2 : viewPager2.getHeight() - i2);
        }
    }
}
