/*
 * Throws ArrayIndexOutOfBoundsException unless offset and byteCount describe a range that fits
 * inside size bytes.
 */
package unnamed;

/** Bounds check of a byte range (okio checkOffsetAndCount). */
public final class RangeChecks {
    private RangeChecks() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values gives a negative result when either one is negative. Subtracting
        // instead of adding avoids overflow, so size 10, offset 8, byteCount 3 fails because 2 <
        // 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
