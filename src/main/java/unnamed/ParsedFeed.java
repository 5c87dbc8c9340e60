/*
 * Result of a feed parse: each constructor sets exactly one of feed and channel and leaves the
 * other null.
 */
package unnamed;

/** A parsed Atom feed (feed) or RSS/RDF channel (channel); the other is null. */
public final class ParsedFeed extends FeedResult {
    public final Feed feed;
    public final RssChannel channel;

    public ParsedFeed(Feed feed) {
        this.feed = feed;
        this.channel = null;
    }

    public ParsedFeed(RssChannel channel) {
        this.feed = null;
        this.channel = channel;
    }
}
