/*
 * An iterator hook that is told about removals during iteration. By default it does nothing.
 */
package unnamed;

/**
 * An iterator of a SafeIterableMap that is told when an entry is removed during iteration, so it
 * can step past it (androidx SafeIterableMap.SupportRemove). The map this tree keeps never holds
 * entries, so by default there is nothing to step past.
 */
public abstract class SupportRemove {
    public void supportRemove(Object entry) {
    }
}
