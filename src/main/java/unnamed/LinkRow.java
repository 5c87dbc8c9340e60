/*
 * An immutable value for one link row, filled by LinkQueries.mapLink in column order. The ext
 * fields hold enclosure state: download progress as a boxed fraction, the cache URI, the played
 * flag and when it was played. Boxed fields are null when their column was NULL. rel keeps its
 * stored text rather than a LinkRelation.
 */
package unnamed;

import java.time.OffsetDateTime;

/** A link row, all 13 columns; a link belongs to a feed or to an entry. */
public final class LinkRow {
    public final long id;
    public final String feedId;
    public final String entryId;
    public final Double extEnclosureDownloadProgress;
    public final String extCacheUri;
    public final boolean extPlayed;
    public final OffsetDateTime extPlayedAt;
    public final String href;
    public final String rel;
    public final String type;
    public final String hreflang;
    public final String title;
    public final Long length;

    public LinkRow(long id, String feedId, String entryId, Double extEnclosureDownloadProgress, String extCacheUri,
            boolean extPlayed, OffsetDateTime extPlayedAt, String href, String rel, String type, String hreflang,
            String title, Long length) {
        this.id = id;
        this.feedId = feedId;
        this.entryId = entryId;
        this.extEnclosureDownloadProgress = extEnclosureDownloadProgress;
        this.extCacheUri = extCacheUri;
        this.extPlayed = extPlayed;
        this.extPlayedAt = extPlayedAt;
        this.href = href;
        this.rel = rel;
        this.type = type;
        this.hreflang = hreflang;
        this.title = title;
        this.length = length;
    }
}
