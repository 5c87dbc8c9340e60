/*
 * Content type variant that holds a media type string as it is given.
 */
package unnamed;

/** Atom content with a media type, e.g. "image/png". */
public final class CustomContentType implements AtomContentType {
    public final String mime;

    public CustomContentType(String mime) {
        this.mime = mime;
    }
}
