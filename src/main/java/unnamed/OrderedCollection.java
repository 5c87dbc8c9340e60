/*
 * Keeps insertion order like LinkedHashMap; its put rejects null keys always and null values
 * unless they are allowed.
 */
package unnamed;

import java.util.LinkedHashMap;

/** An insertion-ordered map (gson LinkedTreeMap); null values are rejected unless allowed. */
public class OrderedCollection<K, V> extends LinkedHashMap<K, V> {
    public final boolean allowNullValues;

    public OrderedCollection(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    @Override
    public V put(K key, V value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        // put returns the previous value or null. For example, with allowNullValues false,
        // put("a", null) throws.
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        return super.put(key, value);
    }
}
