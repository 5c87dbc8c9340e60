/*
 * Wraps one iterator as a sequence, so every call to iterator() shares the same position.
 */
package unnamed;

import java.util.Iterator;

/** A sequence over an existing iterator: iterator() returns that iterator. The int is a class id. */
public final class IteratorSequence implements ItemSequence {
    /**
     * Must be set before iterator() is called.
     */
    public Iterator iterator;

    public IteratorSequence(int classId) {
    }

    @Override
    public Iterator iterator() {
        return this.iterator;
    }
}
