/*
 * Immutable pair of strings, stored as given without parsing or checking either.
 */
package unnamed;

/** A stored podcast file: its content Uri and MIME type. */
public final class MediaItem {
    public final String contentUri;
    public final String mimeType;

    public MediaItem(String contentUri, String mimeType) {
        this.contentUri = contentUri;
        this.mimeType = mimeType;
    }
}
