/*
 * Mutable row model for the entries list, compared by value.
 */
package unnamed;

import java.util.Objects;

/**
 * One card of the entries list (built by FontResultCallback.toDisplayItem): enabled = show the
 * preview image, compact = crop it, originalUrl = the summary, width/height = the image size,
 * subtitle = "feed · author · time", starred = open in the browser.
 */
public final class EntryDisplayItem {
    public String id;
    public boolean enabled;
    public boolean compact;
    public String originalUrl;
    public int width;
    public int height;
    public String title;
    public String subtitle;
    public String imageUrl;
    public boolean read;
    public boolean starred;
    public boolean dimRead;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EntryDisplayItem)) {
            return false;
        }
        EntryDisplayItem i = (EntryDisplayItem) o;
        // Compares all twelve fields, so any change, such as dimRead or the image size, makes two
        // items unequal.
        return Objects.equals(id, i.id) && enabled == i.enabled && compact == i.compact && Objects.equals(originalUrl, i.originalUrl)
                && width == i.width && height == i.height && Objects.equals(title, i.title) && Objects.equals(subtitle, i.subtitle)
                && Objects.equals(imageUrl, i.imageUrl) && read == i.read && starred == i.starred && dimRead == i.dimRead;
    }

    @Override
    public int hashCode() {
        // Uses only five of the fields equals compares; equal items still hash alike, and items
        // that differ only in the other fields just share a hash.
        return Objects.hash(id, title, subtitle, imageUrl, read);
    }
}
