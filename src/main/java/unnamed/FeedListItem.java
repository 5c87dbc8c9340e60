/*
 * Value type for one feeds-list row, equal to another when id, title and url all match.
 */
package unnamed;

import java.util.Objects;

/** A row of the feeds list: the feed's id and title and the URL it is fetched from (or null). */
public final class FeedListItem {
    public final String id;
    public final String title;
    public final String url;

    public FeedListItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FeedListItem)) {
            return false;
        }
        FeedListItem other = (FeedListItem) obj;
        // this.id and this.title must be non-null; url may be null on either side.
        return this.id.equals(other.id) && this.title.equals(other.title) && Objects.equals(this.url, other.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return Objects.hash(this.id, this.title, this.url);
    }

    @Override
    public String toString() {
        return "FeedListItem(id=" + this.id + ", title=" + this.title + ", url=" + this.url + ")";
    }
}
