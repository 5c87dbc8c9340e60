/*
 * Base for dropdown options; each subclass fixes a key at construction.
 */
package unnamed;

/** An option of a dropdown, told apart by its key (a Miniflux category). */
public abstract class ListOption {
    public final String key;

    protected ListOption(String key) {
        this.key = key;
    }
}
