/*
 * Immutable value for one episode row, carrying its entry's read and bookmark flags and the feed
 * title next to the link's href and type; nothing changes after construction.
 */
package unnamed;

import java.time.OffsetDateTime;

/** A podcast episode: an audio enclosure link with its entry and feed. */
public final class Episode {
    public final long id;
    public final String entryId;
    public final String feedId;
    public final String title;
    public final OffsetDateTime published;
    public final String feedTitle;
    public final String href;
    public final String type;
    /**
     * Boxed so it can be null, which is distinct from a progress of zero.
     */
    public final Double downloadProgress;
    public final String cacheUri;
    /**
     * played is kept apart from read, the entry's own read flag.
     */
    public final boolean played;
    public final boolean read;
    public final boolean bookmarked;

    public Episode(long id, String entryId, String feedId, String title, OffsetDateTime published, String feedTitle,
            String href, String type, Double downloadProgress, String cacheUri, boolean played, boolean read,
            boolean bookmarked) {
        this.id = id;
        this.entryId = entryId;
        this.feedId = feedId;
        this.title = title;
        this.published = published;
        this.feedTitle = feedTitle;
        this.href = href;
        this.type = type;
        this.downloadProgress = downloadProgress;
        this.cacheUri = cacheUri;
        this.played = played;
        this.read = read;
        this.bookmarked = bookmarked;
    }
}
