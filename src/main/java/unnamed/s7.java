package unnamed;

/** Array helpers (kotlin ArraysKt). */
public final class s7 {
    private s7() {
    }

    /** fill: array[fromIndex, toIndex) = element. */
    public static void n0(Object[] array, Object element, int fromIndex, int toIndex) {
        kotlin.collections.ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    /**
     * copyInto(destination, destinationOffset, startIndex, endIndex) with Kotlin's default mask:
     * bit 2 gives offset 0, bit 4 startIndex 0, bit 8 endIndex = source.length.
     */
    public static Object[] k0(Object[] source, Object[] destination, int destinationOffset, int startIndex, int mask) {
        int offset = (mask & 2) != 0 ? 0 : destinationOffset;
        int start = (mask & 4) != 0 ? 0 : startIndex;
        return kotlin.collections.ArraysKt.copyInto(source, destination, offset, start, source.length);
    }
}
