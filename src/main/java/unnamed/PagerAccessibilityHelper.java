/*
 * Holds the pager view that its page-scroll commands act on.
 */
package unnamed;

import android.view.View;

/** Accessibility support of a pager: the pager whose pages its commands turn. */
public final class PagerAccessibilityHelper {
    public final View pager;

    public PagerAccessibilityHelper(View pager) {
        this.pager = pager;
    }
}
