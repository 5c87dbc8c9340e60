/*
 * Wraps the feeds tab's rows as a raw List. Its equals and hashCode compare by value, so the state
 * flow treats publishing an equal list as no change.
 */
package unnamed;

import java.util.List;

/** The feeds tab's list: FeedListItem rows. */
public final class FeedsLoaded extends FeedsState {
    public List feeds;

    /**
     * Leaves feeds null; two such instances are equal.
     */
    public FeedsLoaded() {
    }

    public FeedsLoaded(List feeds) {
        this.feeds = feeds;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FeedsLoaded && java.util.Objects.equals(this.feeds, ((FeedsLoaded) obj).feeds);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.feeds);
    }

    @Override
    public String toString() {
        return "FeedsLoaded(feeds=" + this.feeds + ")";
    }
}
