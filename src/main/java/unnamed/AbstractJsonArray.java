/*
 * Base of JSON array nodes: a single ArrayList exposed under three names and read through size and
 * get.
 */
package unnamed;

import java.util.ArrayList;

/** A JSON array (gson JsonArray), also named OgFetchLog and JsonArrayNode; c, entries and items are one list. */
public abstract class AbstractJsonArray extends JsonNode {
    public final ArrayList items = new ArrayList();
    /**
     * c and entries are the same list object as items, so an add through any of the names shows in
     * all three.
     */
    public final ArrayList c = items;
    public final ArrayList entries = items;

    public final int size() {
        return items.size();
    }

    public final AbstractJsonNode get(int index) {
        // Each item is cast when read, so an item that is not an AbstractJsonNode throws
        // ClassCastException here.
        return (AbstractJsonNode) items.get(index);
    }
}
