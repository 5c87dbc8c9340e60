/*
 * Immutable URL and text pair; the constructor stores both as given, nulls included.
 */
package unnamed;

/** Where a link goes, and its text. */
public final class LinkTarget {
    public final String url;
    public final String text;

    public LinkTarget(String url, String text) {
        this.url = url;
        this.text = text;
    }
}
