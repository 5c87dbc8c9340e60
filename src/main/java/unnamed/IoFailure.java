/*
 * Carries the Throwable from a failed read as a FeedResult, and toString prints the error through
 * its own toString.
 */
package unnamed;

/** FeedParser result: reading the document failed. */
public final class IoFailure extends FeedResult {
    public final Throwable error;

    public IoFailure(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "IoFailure(" + error + ")";
    }
}
