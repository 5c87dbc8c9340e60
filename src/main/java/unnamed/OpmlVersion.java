/*
 * Lists the two OPML versions, each carrying the text of the root's version attribute.
 */
package unnamed;

/** OPML versions read and written; value is the root's version attribute. */
public enum OpmlVersion {
    V_1_0("1.0"), V_2_0("2.0");

    public final String value;

    OpmlVersion(String value) {
        this.value = value;
    }
}
