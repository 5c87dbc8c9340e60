/*
 * The failure case of FeedResult, keeping the cause as a Throwable and showing it in toString.
 */
package unnamed;

/** FeedParser result: the document is not a valid feed. */
public final class FeedError extends FeedResult {
    public final Throwable error;

    public FeedError(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "FeedError(" + error + ")";
    }
}
