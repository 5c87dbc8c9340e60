/*
 * Lets Java code call Kotlin's array extension functions through one small class.
 */
package unnamed;

/** Array helpers (kotlin ArraysKt). */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    /** A copy of array[fromIndex, toIndex); IndexOutOfBoundsException past the end. */
    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * True when any element equals element by equals, with null matching null.
     */
    public static boolean contains(Object[] array, Object element) {
        return kotlin.collections.ArraysKt.contains(array, element);
    }
}
