/*
 * Picks the pager controller for a lock screen view by type: type 0 builds the two-layer
 * PagerSwipeController and any other value builds a SinglePageController. Both find the same
 * ViewPager2 by resource ID and share its parent for their layers.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.lockscreen.LockScreenView;
import app.moduleloader.ClockStyler;

import paging.PagerController;

import raldezo.base.ext.AlphaLayer;

import viewutil.ResourceUtils;

public final class PageControllerFactory extends ClockStyler {
    public final int type;

    public PageControllerFactory(int i) {
        this.type = i;
    }

    @Override // app.moduleloader.ClockStyler
    public final PagerController createPagerController(LockScreenView lockScreenView) {
        switch (this.type) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) lockScreenView.findViewById(2131362243);
                ViewGroup viewGroup = (ViewGroup) viewPager2.getParent();
                // Order matters: the first layer covers the same three views SinglePageController
                // uses, then a layout is inflated and attached to the pager's parent, and only
                // then is the second layer created over that parent.
                AlphaLayer c = ResourceUtils.createLayer(viewGroup, 2131362381, 2131361954, 2131361872);
                LayoutInflater.from(viewPager2.getContext()).inflate(2131558552, viewGroup, true);
                return new PagerSwipeController(viewPager2, c, ResourceUtils.createLayer(viewGroup, 2131362362, 2131362109, 2131362117, 2131362363));
            default:
                return new SinglePageController(lockScreenView);
        }
    }
}
