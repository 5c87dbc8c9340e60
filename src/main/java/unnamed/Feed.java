/*
 * The result of parsing an Atom document, keeping its title, feed-level links and entries as
 * given.
 */
package unnamed;

import java.util.List;

/** A parsed Atom feed. */
public final class Feed {
    public final String title;
    public final List<Link> links;
    public final List<Entry> entries;

    public Feed(String title, List<Link> links, List<Entry> entries) {
        this.title = title;
        this.links = links;
        this.entries = entries;
    }
}
