/*
 * Immutable holder of one parsed entry; the constructor sets all nine fields once, and the links
 * list is stored as passed.
 */
package unnamed;

import java.util.List;

/** A parsed Atom entry; dates are the document's text. */
public final class Entry {
    public final String id;
    public final String feedId;
    public final String title;
    public final String updated;
    public final String published;
    public final String author;
    public final Content content;
    public final List<Link> links;
    public final Summary summary;

    public Entry(String id, String feedId, String title, String updated, String published, String author,
            Content content, List<Link> links, Summary summary) {
        this.id = id;
        this.feedId = feedId;
        this.title = title;
        this.updated = updated;
        this.published = published;
        this.author = author;
        this.content = content;
        this.links = links;
        this.summary = summary;
    }
}
