/*
 * Starts empty, with size 0 and zero-length arrays, so readers never meet null arrays.
 */
package unnamed;

/** Hash-sorted array (androidx ArraySet): size entries, hashes ascending, values at the same index. */
public final class HashedArray {
    public int size;
    public int[] hashes = new int[0];
    public Object[] values = new Object[0];
}
