/*
 * Builds an index-range error from text supplied by the caller and throws it.
 */
package unnamed;

/** Index-range failures. */
public final class IndexRangeFailures {
    private IndexRangeFailures() {
    }

    /** Throws IndexOutOfBoundsException "End index (e) is less than start index (s)." */
    public static void h(String prefix, int endIndex, String middle, int startIndex) {
        // This method never returns, and its message is the prefix, end index, middle text and
        // start index followed by ")." in that order.
        throw new IndexOutOfBoundsException(prefix + endIndex + middle + startIndex + ").");
    }
}
