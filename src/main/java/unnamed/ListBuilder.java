/*
 * A random-access list over an ArrayList that accepts changes until build() sets a one-way flag.
 * After that, every write throws before touching the items. Reads always pass straight through,
 * and build returns this same instance, so earlier references see the freeze too.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * List builder (kotlin ListBuilder): add while building; after ListBuilders.h(builder) it is read-only and
 * any change throws UnsupportedOperationException.
 */
public final class ListBuilder extends AbstractList implements RandomAccess {
    private final ArrayList items = new ArrayList();
    private boolean built;

    @Override
    public Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public void add(int index, Object element) {
        checkWritable();
        this.items.add(index, element);
        // Size changes bump modCount so live iterators fail fast.
        this.modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        checkWritable();
        return this.items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkWritable();
        this.modCount++;
        return this.items.remove(index);
    }

    final ListBuilder build() {
        this.built = true;
        return this;
    }

    /**
     * AbstractList routes add(e), clear() and iterator removal through the add and remove
     * overrides, so this check covers them as well.
     */
    private void checkWritable() {
        if (this.built) {
            throw new UnsupportedOperationException();
        }
    }
}
