/*
 * Holder for a feed channel's header fields. No field is checked, so any of them may be null, and
 * image is typed only as Serializable.
 */
package unnamed;

import java.io.Serializable;

/** An RSS or RDF channel's title, link, description and image (see ImageParser). */
public final class ChannelInfo {
    public final String title;
    public final String link;
    public final String description;
    public final Serializable image;

    public ChannelInfo(String title, String link, String description, Serializable image) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.image = image;
    }
}
