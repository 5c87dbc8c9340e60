/*
 * Holds one feed for an OPML export; ExportDocument.writeTo reads its title, both URLs and
 * description, leaving out null URLs and an empty description.
 */
package unnamed;

import java.util.List;

/** A feed written to an OPML export as an outline. */
public final class ExportedFeed {
    public final String title;
    public final List<?> children;
    public final String xmlUrl;
    public final String htmlUrl;
    /**
     * These Booleans are boxed, so each may be null as well as true or false.
     */
    public final Boolean openInBrowser;
    public final Boolean showPreviewImages;
    public final String description;

    public ExportedFeed(String title, List<?> children, String xmlUrl, String htmlUrl, Boolean openInBrowser,
            Boolean showPreviewImages, String description) {
        this.title = title;
        this.children = children;
        this.xmlUrl = xmlUrl;
        this.htmlUrl = htmlUrl;
        this.openInBrowser = openInBrowser;
        this.showPreviewImages = showPreviewImages;
        this.description = description;
    }
}
