/*
 * A FeedResult variant carrying the unexpected content type, so callers can report which one was
 * received.
 */
package unnamed;

/** FeedParser result: the response's content type is not one of a feed. */
public final class UnsupportedMime extends FeedResult {
    public final String contentType;

    public UnsupportedMime(String contentType) {
        this.contentType = contentType;
    }
}
