/*
 * Iterator with nothing in it: hasNext is always false, and next always throws
 * NoSuchElementException, as the Iterator contract requires once exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over a map with no entries (SafeIterableMap's iterator when empty): nothing to return. */
public final class EntryIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
