/*
 * Wraps one value for Kotlin Result-style handling. equals and hashCode compare value through
 * java.util.Objects, so Results holding equal values, or both null, are equal. The static helpers
 * inspect a raw object for kotlin.Result.Failure.
 */
package unnamed;

import java.io.Serializable;
import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class Result implements Serializable {
    public Object value;

    public static final Result success(Object value) {
        Result result = new Result();
        result.value = value;
        // Keeps the store of value ordered before any later store that publishes the reference.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        Object value = this.value;
        return (obj instanceof Result) && Objects.equals(value, ((Result) obj).value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // A plain value prints as Success(value), for example 5 gives "Success(5)"; a Failure
        // prints its own text.
        return toStringOf(this.value);
    }

    /**
     * Returns null for any value that is not a Result.Failure, including a null success value.
     */
    public static final Throwable exceptionOf(Object obj) {
        if (obj instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) obj).exception;
        }
        return null;
    }

    public static String toStringOf(Object obj) {
        // Anything other than a Result.Failure, null included, prints as Success(...).
        if (!(obj instanceof kotlin.Result.Failure)) {
            return "Success(" + obj + ")";
        }
        return ((kotlin.Result.Failure) obj).toString();
    }
}
