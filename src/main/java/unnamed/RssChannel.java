/*
 * A holder of a parsed feed whose version, channel details and entry list are set once in the
 * constructor.
 */
package unnamed;

import java.util.List;

/** A parsed RSS or RDF channel and its items (see FeedItems.rssItems). */
public final class RssChannel {
    public final FeedVersion version;
    public final ChannelInfo info;
    public final List<Entry> entries;

    public RssChannel(FeedVersion version, ChannelInfo info, List<Entry> entries) {
        this.version = version;
        this.info = info;
        this.entries = entries;
    }
}
