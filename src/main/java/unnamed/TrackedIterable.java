/*
 * Hands out EntryIterator objects and records each one in a weak map, so an iterator's record
 * disappears once nothing else holds that iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class TrackedIterable implements Iterable {
    public final WeakHashMap<EntryIterator, Boolean> activeIterators = new WeakHashMap<>();

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        EntryIterator entryIterator = new EntryIterator();
        // Each iterator is stored as a key with FALSE as its value; because the keys are weak, the
        // map never keeps an iterator alive.
        this.activeIterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        iterator();
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TrackedIterable)) {
            return false;
        }
        TrackedIterable trackedIterable = (TrackedIterable) obj;
        iterator();
        trackedIterable.iterator();
        return true;
    }

    @Override
    public final int hashCode() {
        iterator();
        return 0;
    }
}
