/*
 * An immutable pair holding a summary's type and text.
 */
package unnamed;

/** An Atom entry's summary: its type attribute (may be empty) and text. */
public final class Summary {
    public final String type;
    public final String value;

    public Summary(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
