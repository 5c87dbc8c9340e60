/*
 * Read-only view of an entry together with feed fields such as feed title and per-feed options;
 * getExtShowPreviewImages returns a Boolean, so it can be null.
 */
package unnamed;

import java.time.OffsetDateTime;

/** An entry as the entries list shows it. */
public interface EntryListItem {
    String getId();

    String getTitle();

    Boolean getExtShowPreviewImages();

    String getExtOpenGraphImageUrl();

    int getExtOpenGraphImageWidth();

    int getExtOpenGraphImageHeight();

    String getFeedTitle();

    String getAuthorName();

    OffsetDateTime getPublished();

    String getSummary();

    boolean getExtRead();

    boolean getExtOpenEntriesInBrowser();
}
