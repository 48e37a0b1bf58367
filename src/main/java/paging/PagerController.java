/*
 * Routes ViewPager2 scroll callbacks to two abstract methods that subclasses must implement, while
 * page selection still reaches the indicator through PageListener.
 */
package paging;

/** Moves a lock screen's layers with the pager's scroll. */
public abstract class PagerController extends PageListener {
    public abstract void onScrollStateChanged(int state);

    public abstract void onScrolled(int position, float offset, int offsetPixels);

    /**
     * The overrides are final, so subclasses can hook scrolling only through onScrollStateChanged
     * and onScrolled.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        onScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onScrolled(position, positionOffset, positionOffsetPixels);
    }
}
