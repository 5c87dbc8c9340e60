/*
 * Static forwarders. safeEquals counts two nulls as equal and a single null as unequal, and it
 * never calls equals on null. intercepted wraps a continuation with the interceptor of its
 * context.
 */
package unnamed;

import java.util.Objects;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Null-safe equality and continuation interception (kotlin Intrinsics). */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
