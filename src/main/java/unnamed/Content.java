/*
 * Immutable holder of one Atom content element: a content type plus the src attribute and the text
 * body.
 */
package unnamed;

/** An Atom entry's content: its type, src (may be empty) and text. */
public final class Content {
    public final AtomContentType type;
    public final String src;
    public final String text;

    public Content(AtomContentType type, String src, String text) {
        this.type = type;
        this.src = src;
        this.text = text;
    }
}
