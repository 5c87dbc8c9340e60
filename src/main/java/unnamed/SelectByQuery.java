/*
 * Immutable entry row for a list. It carries the entry id, title and summary, the feed title, the
 * author, the publish time, preview-image data, and the read and open-in-browser flags. It exposes
 * them through the EntryListItem getters. equals, hashCode and toString each cover all twelve
 * fields in constructor order, so two rows built from the same data are equal and hash alike.
 */
package unnamed;

import java.time.OffsetDateTime;

public final class SelectByQuery implements EntryListItem {
    public final String authorName;
    public final String extOpenGraphImageUrl;
    /**
     * Nullable; equals treats two nulls as equal and hashCode counts null as 0.
     */
    public final Boolean extShowPreviewImages;
    public final String feedTitle;
    public final String id;
    /**
     * Not null-checked in the constructor; hashCode counts a null summary as 0.
     */
    public final String summary;
    public final String title;
    public final int extOpenGraphImageWidth;
    public final int extOpenGraphImageHeight;
    public final OffsetDateTime published;
    public final boolean extRead;
    public final boolean extOpenEntriesInBrowser;

    public SelectByQuery(String id, Boolean extShowPreviewImages, String extOpenGraphImageUrl, int extOpenGraphImageWidth,
            int extOpenGraphImageHeight, String title, String feedTitle, OffsetDateTime published, String authorName,
            String summary, boolean extRead, boolean extOpenEntriesInBrowser) {
        // Throws NullPointerException at once for a null id, image URL, title, feed title or
        // author name; summary, published and extShowPreviewImages are not checked here.
        id.getClass();
        extOpenGraphImageUrl.getClass();
        title.getClass();
        feedTitle.getClass();
        authorName.getClass();
        this.id = id;
        this.extShowPreviewImages = extShowPreviewImages;
        this.extOpenGraphImageUrl = extOpenGraphImageUrl;
        this.extOpenGraphImageWidth = extOpenGraphImageWidth;
        this.extOpenGraphImageHeight = extOpenGraphImageHeight;
        this.title = title;
        this.feedTitle = feedTitle;
        this.published = published;
        this.authorName = authorName;
        this.summary = summary;
        this.extRead = extRead;
        this.extOpenEntriesInBrowser = extOpenEntriesInBrowser;
    }

    @Override // unnamed.EntryListItem
    public final int getExtOpenGraphImageWidth() {
        return this.extOpenGraphImageWidth;
    }

    @Override // unnamed.EntryListItem
    public final String getAuthorName() {
        return this.authorName;
    }

    @Override // unnamed.EntryListItem
    public final Boolean getExtShowPreviewImages() {
        return this.extShowPreviewImages;
    }

    @Override // unnamed.EntryListItem
    public final int getExtOpenGraphImageHeight() {
        return this.extOpenGraphImageHeight;
    }

    @Override // unnamed.EntryListItem
    public final OffsetDateTime getPublished() {
        return this.published;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SelectByQuery) {
            SelectByQuery selectByQuery = (SelectByQuery) obj;
            // Uses LangUtils.areEqual for reference fields, == for primitives and booleans, and
            // published's own equals for the date.
            if (LangUtils.areEqual(this.id, selectByQuery.id) && LangUtils.areEqual(this.extShowPreviewImages, selectByQuery.extShowPreviewImages) && LangUtils.areEqual(this.extOpenGraphImageUrl, selectByQuery.extOpenGraphImageUrl) && this.extOpenGraphImageWidth == selectByQuery.extOpenGraphImageWidth && this.extOpenGraphImageHeight == selectByQuery.extOpenGraphImageHeight && LangUtils.areEqual(this.title, selectByQuery.title) && LangUtils.areEqual(this.feedTitle, selectByQuery.feedTitle) && this.published.equals(selectByQuery.published) && LangUtils.areEqual(this.authorName, selectByQuery.authorName) && LangUtils.areEqual(this.summary, selectByQuery.summary) && this.extRead == selectByQuery.extRead && this.extOpenEntriesInBrowser == selectByQuery.extOpenEntriesInBrowser) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // unnamed.EntryListItem
    public final String getFeedTitle() {
        return this.feedTitle;
    }

    @Override // unnamed.EntryListItem
    public final boolean getExtRead() {
        return this.extRead;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override // unnamed.EntryListItem
    public final boolean getExtOpenEntriesInBrowser() {
        return this.extOpenEntriesInBrowser;
    }

    @Override
    public final int hashCode() {
        // A running 31-multiplier fold in field order: each step adds one field's hash and
        // multiplies by 31; e.g. an id hash of 2 and a null flag give (62 + 0) * 31 = 1922, which
        // goes on to the image URL step.
        int hashCode = this.id.hashCode() * 31;
        Boolean bool = this.extShowPreviewImages;
        int h = StringFormat.hashString(this.extOpenGraphImageUrl, (hashCode + (bool == null ? 0 : bool.hashCode())) * 31, 31);
        // Integer.hashCode of an int is the int itself, so a width of 100 adds exactly 100 before
        // the multiply.
        int withWidth = (Integer.hashCode(this.extOpenGraphImageWidth) + h) * 31;
        int withHeight = (Integer.hashCode(this.extOpenGraphImageHeight) + withWidth) * 31;
        int h1 = StringFormat.hashString(this.title, withHeight, 31);
        int h2 = StringFormat.hashString(this.feedTitle, h1, 31);
        int withPublished = (this.published.hashCode() + h2) * 31;
        int h3 = StringFormat.hashString(this.authorName, withPublished, 31);
        String str = this.summary;
        // A null summary adds 0 before the multiply, matching how equals treats two nulls as
        // equal.
        int f = StringFormat.hashBoolean((h3 + (str != null ? str.hashCode() : 0)) * 31, 31, this.extRead);
        // The last field is added with no trailing multiply.
        return Boolean.hashCode(this.extOpenEntriesInBrowser) + f;
    }

    @Override // unnamed.EntryListItem
    public final String getSummary() {
        return this.summary;
    }

    @Override // unnamed.EntryListItem
    public final String getExtOpenGraphImageUrl() {
        return this.extOpenGraphImageUrl;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectByQuery(id=");
        sb.append(this.id);
        sb.append(", extShowPreviewImages=");
        sb.append(this.extShowPreviewImages);
        sb.append(", extOpenGraphImageUrl=");
        sb.append(this.extOpenGraphImageUrl);
        sb.append(", extOpenGraphImageWidth=");
        sb.append(this.extOpenGraphImageWidth);
        sb.append(", extOpenGraphImageHeight=");
        sb.append(this.extOpenGraphImageHeight);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", feedTitle=");
        sb.append(this.feedTitle);
        sb.append(", published=");
        sb.append(this.published);
        sb.append(", authorName=");
        StringFormat.appendFields(sb, this.authorName, ", summary=", this.summary, ", extRead=");
        // Output ends in the form ", extRead=true, extOpenEntriesInBrowser=false)".
        return sb.append(this.extRead).append(", extOpenEntriesInBrowser=").append(this.extOpenEntriesInBrowser).append(")").toString();
    }
}
