/*
 * Hands out the iterator of the sequence it wraps exactly once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.sequences.Sequence;

/** A sequence that may be iterated only once (kotlin ConstrainedOnceSequence). */
public final class OnceSequence implements ItemSequence {
    public AtomicReference ref;

    @Override
    public Iterator iterator() {
        // getAndSet swaps in null atomically, so even racing threads get only one iterator between
        // them; every later call throws IllegalStateException.
        Sequence sequence = (Sequence) this.ref.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
