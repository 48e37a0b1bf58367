/*
 * A ViewPager2 page callback that can mirror the selected page on an Indicator; without an
 * indicator it ignores selections.
 */
package paging;

import androidx.viewpager2.widget.ViewPager2;

import raldezo.pin.Indicator;

/** A page callback of a ViewPager2; made with an Indicator, it shows the current page as dots. */
public class PageListener extends ViewPager2.OnPageChangeCallback {
    public final Indicator indicator;

    public PageListener() {
        // With no indicator, onPageSelected does nothing unless a subclass overrides it.
        this(null);
    }

    public PageListener(Indicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        if (indicator != null) {
            // Position is zero-based, so the first page sets progress 0.
            indicator.setProgress(position);
        }
    }
}
