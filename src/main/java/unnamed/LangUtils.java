/*
 * Static wrappers that let Java code call Kotlin runtime functions: null-tolerant equality,
 * building a failed Result value, intercepting a continuation, and raising the lateinit error.
 */
package unnamed;

import java.util.Objects;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Equality, Result and continuation helpers (kotlin Intrinsics / ResultKt). */
public final class LangUtils {
    private LangUtils() {
    }

    /**
     * Two nulls are equal; a null and a non-null value are not.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Returns the failure wrapper Kotlin keeps inside a Result, not a boxed Result, so it stands
     * where a Result's raw value is expected.
     */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** Throws kotlin.UninitializedPropertyAccessException for a lateinit property read too early. */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
