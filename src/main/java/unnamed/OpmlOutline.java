/*
 * Immutable node of an outline tree: a title, optional feed and page urls, and child outlines.
 * parseOutline always fills children, possibly with an empty list.
 */
package unnamed;

import java.util.List;

/** One OPML outline: a feed (xmlUrl set) or a folder of child outlines. */
public final class OpmlOutline {
    public final String title;
    public final String xmlUrl;
    public final String htmlUrl;
    public final List<OpmlOutline> children;

    public OpmlOutline(String title, String xmlUrl, String htmlUrl, List<OpmlOutline> children) {
        this.title = title;
        this.xmlUrl = xmlUrl;
        this.htmlUrl = htmlUrl;
        this.children = children;
    }
}
