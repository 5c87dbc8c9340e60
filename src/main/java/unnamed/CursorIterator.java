/*
 * Iterator over a TrackedIterable that yields no elements: hasNext returns false in every case and
 * next returns null in every case.
 */
package unnamed;

import java.util.Iterator;

public final class CursorIterator extends SupportRemove implements Iterator {
    public boolean pending;
    public TrackedIterable source;

    @Override
    public final boolean hasNext() {
        if (pending) {
            // While pending, source only gets a null check; next also clears pending, so the check
            // happens once there.
            source.getClass();
        }
        return false;
    }

    @Override
    public final Object next() {
        if (pending) {
            pending = false;
            source.getClass();
        }
        return null;
    }
}
