/*
 * Static steps that model classes chain together to build hashCode and toString values.
 */
package unnamed;

/**
 * Pieces of data-class hashCode and toString shared by the model classes. A hash step adds the
 * field's hash to the running value and multiplies by the factor (31); a null string adds 0.
 */
public final class DataClassHelper {
    private DataClassHelper() {
    }

    public static int hashWith(String value, int hash, int factor) {
        // Example: hashWith("a", 0, 31) gives (97 + 0) * 31 = 3007. Int overflow wraps around,
        // which hashing tolerates.
        return ((value == null ? 0 : value.hashCode()) + hash) * factor;
    }

    public static int hashWithBoolean(int hash, int factor, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hashWithBoolean(0, 31, true)
        // is 38161.
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** Appends value, label, value2 and the next label, in that order. */
    public static void appendPair(StringBuilder builder, Object value, String label, Object value2, String nextLabel) {
        // The caller's labels hold all separator text; nothing is inserted between the parts here.
        builder.append(value);
        builder.append(label);
        builder.append(value2);
        builder.append(nextLabel);
    }

    /** Appends the last value and the closing text and returns the whole text. */
    public static String appendLast(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
