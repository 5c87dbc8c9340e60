/*
 * Pairs a key array with a value array by position; both arrays are kept by reference, and nothing
 * checks that their lengths match.
 */
package unnamed;

/** Sorted int keys with their values, searched by Utils.binarySearchIndex (okio SegmentedByteString). */
public final class IndexTable {
    public final int[] keys;
    public final Object[] values;

    public IndexTable(int[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }
}
