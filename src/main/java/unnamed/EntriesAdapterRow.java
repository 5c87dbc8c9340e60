/*
 * Holds one feed entry's display data as a list row, read through the EntryListItem getters.
 * equals and hashCode cover all fourteen fields, so two rows are equal only when every field
 * matches, not just their ids. All fields are public and mutable, so changing one after the row is
 * placed in a hashed collection changes its hash.
 */
package unnamed;

import java.time.OffsetDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class EntriesAdapterRow implements EntryListItem {
    public String entryId;
    public String authorName;
    public boolean extBookmarked;
    public String extOpenGraphImageUrl;
    public int extOpenGraphImageWidth;
    public int extOpenGraphImageHeight;
    public String feedId;
    public boolean extRead;
    public boolean extOpenEntriesInBrowser;

    public String title;
    public String feedTitle;
    public OffsetDateTime published;
    public String summary;
    /**
     * This is the only field whose null is handled: equals and hashCode accept a null here. The
     * other object fields are dereferenced directly and must be non-null before either method
     * runs.
     */
    public Boolean extShowPreviewImages;

    @Override // unnamed.iw
    public final boolean getExtOpenEntriesInBrowser() {
        return this.extOpenEntriesInBrowser;
    }

    @Override // unnamed.iw
    public final String getFeedTitle() {
        return this.feedTitle;
    }

    @Override // unnamed.iw
    public final String getAuthorName() {
        return this.authorName;
    }

    @Override // unnamed.iw
    public final boolean getExtRead() {
        return this.extRead;
    }

    @Override // unnamed.iw
    public final Boolean getExtShowPreviewImages() {
        return this.extShowPreviewImages;
    }

    @Override // unnamed.iw
    public final String getExtOpenGraphImageUrl() {
        return this.extOpenGraphImageUrl;
    }

    @Override // unnamed.iw
    public final int getExtOpenGraphImageWidth() {
        return this.extOpenGraphImageWidth;
    }

    @Override // unnamed.iw
    public final int getExtOpenGraphImageHeight() {
        return this.extOpenGraphImageHeight;
    }

    @Override // unnamed.iw
    public final String getSummary() {
        return this.summary;
    }

    /**
     * Fields are compared in the same order hashCode mixes them. A null String or OffsetDateTime
     * field on this row throws NullPointerException, while Intrinsics.areEqual treats two null
     * extShowPreviewImages as equal. OffsetDateTime.equals also compares offsets, so the same
     * instant at different offsets is unequal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof EntriesAdapterRow)) return false;
        EntriesAdapterRow row = (EntriesAdapterRow) o;
        return entryId.equals(row.entryId)
                && feedId.equals(row.feedId)
                && extBookmarked == row.extBookmarked
                && Intrinsics.areEqual(extShowPreviewImages, row.extShowPreviewImages)
                && extOpenGraphImageUrl.equals(row.extOpenGraphImageUrl)
                && extOpenGraphImageWidth == row.extOpenGraphImageWidth
                && extOpenGraphImageHeight == row.extOpenGraphImageHeight
                && title.equals(row.title)
                && feedTitle.equals(row.feedTitle)
                && published.equals(row.published)
                && authorName.equals(row.authorName)
                && summary.equals(row.summary)
                && extRead == row.extRead
                && extOpenEntriesInBrowser == row.extOpenEntriesInBrowser;
    }

    /**
     * Builds a base-31 chain in equals' field order: the running value is multiplied by 31 and the
     * next field's hash is added. ErrorFactory.mixStringHash and mixBooleanHash take the running
     * value and 31 for the String and boolean fields.
     */
    @Override
    public final int hashCode() {
        int idHash = entryId.hashCode() * 31;
        int bookmarkedHash = ErrorFactory.mixBooleanHash(ErrorFactory.mixStringHash(feedId, idHash, 31), 31, extBookmarked);
        Boolean showPreviewImages = extShowPreviewImages;
        // A null extShowPreviewImages adds 0, so null, TRUE (1231) and FALSE (1237) give three
        // different terms.
        int hashCode = (bookmarkedHash + (showPreviewImages == null ? 0 : showPreviewImages.hashCode())) * 31;
        String imageUrl = extOpenGraphImageUrl;
        int imageUrlHash = ErrorFactory.mixStringHash(imageUrl, hashCode, 31);
        // Boxing does not change the term, because Integer.hashCode() is the int itself; a width
        // of 640 adds 640.
        Integer imageWidth = extOpenGraphImageWidth;
        int hashCode2 = (imageUrlHash + imageWidth.hashCode()) * 31;
        Integer imageHeight = extOpenGraphImageHeight;
        int titleHash = ErrorFactory.mixStringHash(title, (hashCode2 + imageHeight.hashCode()) * 31, 31);
        int feedTitleHash = ErrorFactory.mixStringHash(feedTitle, titleHash, 31);
        int publishedHash = (published.hashCode() + feedTitleHash) * 31;
        int authorNameHash = ErrorFactory.mixStringHash(authorName, publishedHash, 31);
        int readHash = ErrorFactory.mixBooleanHash(ErrorFactory.mixStringHash(summary, authorNameHash, 31), 31, extRead);
        // The last field is added without a further multiply, adding 1231 when true and 1237 when
        // false.
        return Boolean.hashCode(extOpenEntriesInBrowser) + readHash;
    }

    /**
     * Writes each field as name=value in equals' order, but labels entryId as "id".
     */
    @Override
    public final String toString() {
        int imageHeight = extOpenGraphImageHeight;
        int imageWidth = extOpenGraphImageWidth;
        StringBuilder builder = new StringBuilder("EntriesAdapterRow(id=");
        String id = entryId;
        builder.append(id);
        builder.append(", feedId=");
        builder.append(feedId);
        builder.append(", extBookmarked=");
        builder.append(extBookmarked);
        builder.append(", extShowPreviewImages=");
        builder.append(extShowPreviewImages);
        builder.append(", extOpenGraphImageUrl=");
        builder.append(extOpenGraphImageUrl);
        builder.append(", extOpenGraphImageWidth=");
        builder.append(imageWidth);
        builder.append(", extOpenGraphImageHeight=");
        builder.append(imageHeight);
        builder.append(", title=");
        builder.append(title);
        builder.append(", feedTitle=");
        builder.append(feedTitle);
        builder.append(", published=");
        builder.append(published);
        builder.append(", authorName=");
        // Receives the builder, the authorName value, the ", summary=" label, the summary value
        // and the ", extRead=" label, so the next append supplies extRead's value.
        ErrorFactory.appendFields(builder, authorName, ", summary=", summary, ", extRead=");
        builder.append(extRead);
        builder.append(", extOpenEntriesInBrowser=");
        builder.append(extOpenEntriesInBrowser);
        builder.append(")");
        return builder.toString();
    }

    @Override // unnamed.iw
    public final String getId() {
        return this.entryId;
    }

    @Override // unnamed.iw
    public final String getTitle() {
        return this.title;
    }

    @Override // unnamed.iw
    public final OffsetDateTime getPublished() {
        return this.published;
    }
}
