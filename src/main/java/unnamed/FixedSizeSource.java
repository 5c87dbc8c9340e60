/*
 * Returns the stored size directly from resolveSize without suspending. When built with no
 * argument, it answers null until size is set.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A size known in advance. */
public final class FixedSizeSource implements SizeSource {
    public TargetSize size;

    public FixedSizeSource() {
    }

    public FixedSizeSource(TargetSize size) {
        this.size = size;
    }

    @Override
    public Object resolveSize(Continuation continuation) {
        return size;
    }
}
