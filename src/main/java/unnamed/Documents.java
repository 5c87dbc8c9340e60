/*
 * A closed set of results: the constructor is private, so UnsupportedFeed is the only instance.
 */
package unnamed;

/** Results for documents that are XML but no feed. */
public final class Documents extends FeedResult {
    /** The root element is neither Atom feed, RSS nor RDF. */
    public static final Documents UnsupportedFeed = new Documents();

    private Documents() {
    }
}
