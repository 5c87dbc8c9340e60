/*
 * Immutable record of one feed entry: its content, identity, timestamps and author, plus app-side
 * flags for read, bookmark and sync state and Open Graph image data. The constructor rejects nulls
 * in the required text fields. equals, hashCode and toString each cover all 21 fields in
 * declaration order, so entries with identical values behave the same as map keys or set members.
 */
package unnamed;

import java.time.OffsetDateTime;

public final class FeedEntry {

    public final String contentType;

    public final String contentSrc;

    public final String contentText;

    public final String summary;

    public final String entryId;

    public final String feedId;

    public final String title;

    public final OffsetDateTime published;

    public final OffsetDateTime updated;

    public final String authorName;

    public final boolean extRead;

    public final boolean extReadSynced;

    public final boolean extBookmarked;

    public final boolean extBookmarkedSynced;

    public final String extCommentsUrl;

    public final boolean extOpenGraphImageChecked;

    public final String extOpenGraphImageUrl;

    public final int extOpenGraphImageWidth;

    public final int extOpenGraphImageHeight;

    public final OffsetDateTime extOpenGraphImageFetchedAt;

    public final String extOpenGraphImageLog;

    public FeedEntry(String contentType, String contentSrc, String contentText, String summary, String entryId, String feedId, String title, OffsetDateTime published, OffsetDateTime updated, String authorName, boolean extRead, boolean extReadSynced, boolean extBookmarked, boolean extBookmarkedSynced, String extCommentsUrl, boolean extOpenGraphImageChecked, String extOpenGraphImageUrl, int extOpenGraphImageWidth, int extOpenGraphImageHeight, OffsetDateTime extOpenGraphImageFetchedAt, String extOpenGraphImageLog) {
        // getClass() on null throws NullPointerException, which makes entryId, feedId, title,
        // authorName, extCommentsUrl, extOpenGraphImageUrl and extOpenGraphImageLog mandatory; the
        // four content strings and extOpenGraphImageFetchedAt may be null.
        entryId.getClass();
        feedId.getClass();
        title.getClass();
        authorName.getClass();
        extCommentsUrl.getClass();
        extOpenGraphImageUrl.getClass();
        extOpenGraphImageLog.getClass();
        this.contentType = contentType;
        this.contentSrc = contentSrc;
        this.contentText = contentText;
        this.summary = summary;
        this.entryId = entryId;
        this.feedId = feedId;
        this.title = title;
        // published and updated are not checked here, yet equals and hashCode call methods on
        // them, so a null in either makes those calls throw.
        this.published = published;
        this.updated = updated;
        this.authorName = authorName;
        this.extRead = extRead;
        this.extReadSynced = extReadSynced;
        this.extBookmarked = extBookmarked;
        this.extBookmarkedSynced = extBookmarkedSynced;
        this.extCommentsUrl = extCommentsUrl;
        this.extOpenGraphImageChecked = extOpenGraphImageChecked;
        this.extOpenGraphImageUrl = extOpenGraphImageUrl;
        this.extOpenGraphImageWidth = extOpenGraphImageWidth;
        this.extOpenGraphImageHeight = extOpenGraphImageHeight;
        this.extOpenGraphImageFetchedAt = extOpenGraphImageFetchedAt;
        this.extOpenGraphImageLog = extOpenGraphImageLog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any non-FeedEntry, null included, is unequal. The timestamps use OffsetDateTime.equals,
        // which needs both the same local date-time and the same offset, so one instant written as
        // 10:00Z and as 11:00+01:00 counts as different. Primitives compare with ==.
        return (obj instanceof FeedEntry) && fb0.g(this.contentType, ((FeedEntry) obj).contentType) && fb0.g(this.contentSrc, ((FeedEntry) obj).contentSrc) && fb0.g(this.contentText, ((FeedEntry) obj).contentText) && fb0.g(this.summary, ((FeedEntry) obj).summary) && fb0.g(this.entryId, ((FeedEntry) obj).entryId) && fb0.g(this.feedId, ((FeedEntry) obj).feedId) && fb0.g(this.title, ((FeedEntry) obj).title) && this.published.equals(((FeedEntry) obj).published) && this.updated.equals(((FeedEntry) obj).updated) && fb0.g(this.authorName, ((FeedEntry) obj).authorName) && this.extRead == ((FeedEntry) obj).extRead && this.extReadSynced == ((FeedEntry) obj).extReadSynced && this.extBookmarked == ((FeedEntry) obj).extBookmarked && this.extBookmarkedSynced == ((FeedEntry) obj).extBookmarkedSynced && fb0.g(this.extCommentsUrl, ((FeedEntry) obj).extCommentsUrl) && this.extOpenGraphImageChecked == ((FeedEntry) obj).extOpenGraphImageChecked && fb0.g(this.extOpenGraphImageUrl, ((FeedEntry) obj).extOpenGraphImageUrl) && this.extOpenGraphImageWidth == ((FeedEntry) obj).extOpenGraphImageWidth && this.extOpenGraphImageHeight == ((FeedEntry) obj).extOpenGraphImageHeight && fb0.g(this.extOpenGraphImageFetchedAt, ((FeedEntry) obj).extOpenGraphImageFetchedAt) && fb0.g(this.extOpenGraphImageLog, ((FeedEntry) obj).extOpenGraphImageLog);
    }

    @Override
    public final int hashCode() {
        String contentType = this.contentType;
        // Each field's hash is added and the sum multiplied by 31, and a null nullable field
        // contributes 0; for example, contentType null gives 0, then contentSrc "a" (hash 97)
        // gives (0 + 97) * 31 = 3007. Int overflow wraps silently.
        int hash = (contentType == null ? 0 : contentType.hashCode()) * 31;
        String contentSrc = this.contentSrc;
        hash = (hash + (contentSrc == null ? 0 : contentSrc.hashCode())) * 31;
        String contentText = this.contentText;
        hash = (hash + (contentText == null ? 0 : contentText.hashCode())) * 31;
        String summary = this.summary;
        hash = (hash + (summary == null ? 0 : summary.hashCode())) * 31;
        // The required strings go to DataClassHelper.hashWith with no null guard, relying on the
        // constructor checks.
        hash = DataClassHelper.hashWith(this.entryId, hash, 31);
        hash = DataClassHelper.hashWith(this.feedId, hash, 31);
        hash = DataClassHelper.hashWith(this.title, hash, 31);
        // Timestamps hash through OffsetDateTime.hashCode, so entries that are equal under equals
        // also hash alike here.
        hash = (this.published.hashCode() + hash) * 31;
        hash = (this.updated.hashCode() + hash) * 31;
        hash = DataClassHelper.hashWithBoolean(DataClassHelper.hashWithBoolean(DataClassHelper.hashWithBoolean(DataClassHelper.hashWithBoolean(DataClassHelper.hashWith(this.authorName, hash, 31), 31, this.extRead), 31, this.extReadSynced), 31, this.extBookmarked), 31, this.extBookmarkedSynced);
        hash = DataClassHelper.hashWithBoolean(DataClassHelper.hashWith(this.extCommentsUrl, hash, 31), 31, this.extOpenGraphImageChecked);
        hash = DataClassHelper.hashWith(this.extOpenGraphImageUrl, hash, 31);
        // Integer.hashCode of an int is the int itself, so a width of 1200 adds 1200 before the
        // multiply.
        hash = (Integer.hashCode(this.extOpenGraphImageWidth) + hash) * 31;
        hash = (Integer.hashCode(this.extOpenGraphImageHeight) + hash) * 31;
        OffsetDateTime fetchedAt = this.extOpenGraphImageFetchedAt;
        hash = (hash + (fetchedAt != null ? fetchedAt.hashCode() : 0)) * 31;
        // The last field is added without a trailing * 31, which ends the chain.
        return this.extOpenGraphImageLog.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The text starts with "Entry(" and labels entryId as "id"; null fields print as "null"
        // through StringBuilder.append.
        StringBuilder builder = new StringBuilder("Entry(contentType=");
        builder.append(this.contentType);
        builder.append(", contentSrc=");
        builder.append(this.contentSrc);
        builder.append(", contentText=");
        // The labels passed here supply ", summary=", ", id=", ", feedId=" and ", title=", which
        // is why title below is appended without its own label.
        DataClassHelper.appendPair(builder, this.contentText, ", summary=", this.summary, ", id=");
        DataClassHelper.appendPair(builder, this.entryId, ", feedId=", this.feedId, ", title=");
        builder.append(this.title);
        builder.append(", published=");
        builder.append(this.published);
        builder.append(", updated=");
        builder.append(this.updated);
        builder.append(", authorName=");
        builder.append(this.authorName);
        builder.append(", extRead=");
        builder.append(this.extRead);
        builder.append(", extReadSynced=");
        builder.append(this.extReadSynced);
        builder.append(", extBookmarked=");
        builder.append(this.extBookmarked);
        builder.append(", extBookmarkedSynced=");
        builder.append(this.extBookmarkedSynced);
        builder.append(", extCommentsUrl=");
        builder.append(this.extCommentsUrl);
        builder.append(", extOpenGraphImageChecked=");
        builder.append(this.extOpenGraphImageChecked);
        builder.append(", extOpenGraphImageUrl=");
        builder.append(this.extOpenGraphImageUrl);
        builder.append(", extOpenGraphImageWidth=");
        builder.append(this.extOpenGraphImageWidth);
        builder.append(", extOpenGraphImageHeight=");
        builder.append(this.extOpenGraphImageHeight);
        builder.append(", extOpenGraphImageFetchedAt=");
        builder.append(this.extOpenGraphImageFetchedAt);
        builder.append(", extOpenGraphImageLog=");
        return DataClassHelper.appendLast(builder, this.extOpenGraphImageLog, ")");
    }
}
