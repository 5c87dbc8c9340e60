/*
 * Helpers for string concatenation and data-class hashing, most of which delegate to
 * DataClassHelper.
 */
package unnamed;

/** String joins and data-class hash/toString steps (see DataClassHelper). */
public final class StringFormat {
    private StringFormat() {
    }

    public static String join3(Object first, Object second, Object third) {
        // The leading empty string makes this string concatenation. join3("a", 1, null) gives
        // "a1null".
        return "" + first + second + third;
    }

    /** prefix followed by value: ("Error code: ", 5) gives "Error code: 5". */
    public static String prefixed(Object value, String prefix) {
        // A null value prints as "null".
        return prefix + value;
    }

    public static int hashString(String value, int hash, int factor) {
        return DataClassHelper.hashWith(value, hash, factor);
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return DataClassHelper.hashWithBoolean(hash, factor, value);
    }

    public static void appendFields(StringBuilder builder, Object value, String label, Object value2, String nextLabel) {
        DataClassHelper.appendPair(builder, value, label, value2, nextLabel);
    }

    /** (3, 5, "index: ", ", size: ") gives "index: 3, size: 5". */
    public static String format(int first, int second, String firstLabel, String secondLabel) {
        // The labels come after the numbers in the argument list but before them in the output.
        return firstLabel + first + secondLabel + second;
    }
}
