/*
 * Static helpers that other code calls for data-class style hashing and toString building, plain
 * string joins, and failed Result values. The hash and append methods only forward to
 * DataClassHelper with their arguments reordered; the rest build their value directly.
 */
package unnamed;

import kotlin.ResultKt;

/** Data-class hash/toString steps and message joins (see DataClassHelper); create gives a failed Result. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static int mixStringHash(String value, int hash, int factor) {
        return DataClassHelper.hashWith(value, hash, factor);
    }

    public static int mixBooleanHash(int hash, int factor, boolean value) {
        return DataClassHelper.hashWithBoolean(hash, factor, value);
    }

    public static void appendFields(StringBuilder builder, Object value, String label, Object value2, String nextLabel) {
        DataClassHelper.appendPair(builder, value, label, value2, nextLabel);
    }

    /** prefix followed by the number. */
    public static String appendInt(int value, String prefix) {
        // For example appendInt(3, "count=") gives "count=3".
        return prefix + value;
    }

    public static String join(String first, Object second, String third) {
        // A null second argument is joined as the text null.
        return first + second + third;
    }

    /** A failed Result value whose exception carries message. */
    public static Object create(String message) {
        return ResultKt.createFailure(new Exception(message));
    }
}
