/*
 * The constructor is package-private, so only classes in this package can extend it.
 */
package unnamed;

/** What FeedParser makes of a document: ParsedFeed, FeedError, IoFailure, UnsupportedMime or Documents.UnsupportedFeed. */
public abstract class FeedResult {
    FeedResult() {
    }
}
