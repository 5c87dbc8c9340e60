/*
 * Holds the single numeric id of a link row.
 */
package unnamed;

/** Arguments naming one link row. */
public final class LinkArgs {
    public final long id;

    public LinkArgs(long id) {
        this.id = id;
    }
}
