/*
 * Immutable value: both fields are set once in the constructor and never change.
 */
package unnamed;

/** A podcast enclosure: its URL (may be null) and MIME type. */
public final class Enclosure {
    public final String url;
    public final String mimeType;

    public Enclosure(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }
}
