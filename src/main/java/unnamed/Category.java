/*
 * List option for a category. toString returns title, so anything that prints it shows the name
 * rather than the key.
 */
package unnamed;

/** A Miniflux category: key is its id as text, title its name. */
public final class Category extends ListOption {
    public final String title;

    public Category(String key, String title) {
        super(key);
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
