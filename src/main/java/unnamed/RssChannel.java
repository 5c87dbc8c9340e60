package unnamed;

/** A parsed RSS or RDF channel. */
public final class RssChannel {
    public final FeedVersion version;
    public final ChannelInfo info;

    public RssChannel(FeedVersion version, ChannelInfo info) {
        this.version = version;
        this.info = info;
    }
}
