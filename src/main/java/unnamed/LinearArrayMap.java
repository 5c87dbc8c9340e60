/*
 * Keeps parallel key and value lists whose indexes always match: put appends to both or replaces a
 * value in place, and g removes from both at one index. Lookups scan the keys with equals, so each
 * takes time proportional to size, and a null key is allowed.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Array-backed map (androidx SimpleArrayMap): keys and values in insertion order, looked up by a
 * linear scan; f/i read the key/value at an index, h replaces a value, g removes an entry.
 */
public class LinearArrayMap {
    private final ArrayList keys = new ArrayList();
    private final ArrayList values = new ArrayList();

    public int size() {
        return this.keys.size();
    }

    public int indexOfKey(Object key) {
        return this.keys.indexOf(key);
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        // A missing key and a key stored with a null value both give null; indexOfKey tells them
        // apart.
        return index < 0 ? null : this.values.get(index);
    }

    /** Stores value under key and returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return this.values.set(index, value);
        }
        // New keys go at the end in insertion order; putting a, then b, then a again leaves a at
        // index 0 with its new value.
        this.keys.add(key);
        this.values.add(value);
        return null;
    }

    /** keyAt. */
    public Object f(int index) {
        return this.keys.get(index);
    }

    /** valueAt. */
    public Object i(int index) {
        return this.values.get(index);
    }

    /** setValueAt: returns the old value. */
    public Object h(int index, Object value) {
        return this.values.set(index, value);
    }

    /** removeAt: returns the removed value. */
    public Object g(int index) {
        this.keys.remove(index);
        return this.values.remove(index);
    }
}
