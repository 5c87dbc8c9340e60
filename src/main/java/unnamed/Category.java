package unnamed;

/** A Miniflux category: key is its id as text, title its name. */
public final class Category {
    public final String key;
    public final String title;

    public Category(String key, String title) {
        this.key = key;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
