/*
 * Pairs a direction with the helper whose pager it turns; direction 0 means the next page, and any
 * other value means back.
 */
package unnamed;

/** The command of a pager's page-scroll action: direction 0 goes to the next page, others back. */
public final class PageScrollCommand {
    public final int direction;
    public final PagerAccessibilityHelper helper;

    public PageScrollCommand(int direction, PagerAccessibilityHelper helper) {
        this.direction = direction;
        this.helper = helper;
    }
}
