/*
 * Abstract pager callbacks for scroll state, scroll progress and page selection; subclasses
 * implement all three.
 */
package unnamed;

/** Told of a pager's page changes (ViewPager2.OnPageChangeCallback). */
public abstract class PageCallback {
    public abstract void onStateChanged(int state);

    public abstract void onScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void onSelected(int position);
}
