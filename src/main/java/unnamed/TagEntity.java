/*
 * An immutable tag value with non-null id and name, and a copy that keeps the id while giving a
 * new name.
 */
package unnamed;

/** A tag row: id and name. */
public final class TagEntity {
    public final String id;
    public final String name;

    public TagEntity(String id, String name) {
        // getClass() on a null argument throws NullPointerException, so null fields are rejected
        // at construction.
        id.getClass();
        name.getClass();
        this.id = id;
        this.name = name;
    }

    public static TagEntity copyWithName(TagEntity tag, String name) {
        return new TagEntity(tag.id, name);
    }
}
