/*
 * Static one-line wrappers over Kotlin stdlib and kotlinx calls. They let Java code create and
 * check Result values, compare with null safety, intercept continuations, filter flows and merge
 * contexts.
 */
package unnamed;

import java.util.Objects;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Result, equality and coroutine helpers; each does what the named stdlib/kotlinx call does. */
public final class fb0 {
    private fb0() {
    }

    /** throwOnFailure: rethrows the exception of a failed Result value, else returns. */
    public static void b0(Object result) {
        // A successful Result value passes through with no effect; only a failure value throws.
        ResultKt.throwOnFailure(result);
    }

    /** createFailure: the failed Result value (kotlin.Result.Failure) holding exception. */
    public static Object t(Throwable exception) {
        // The returned object is the boxed failure, which b0 would rethrow.
        return ResultKt.createFailure(exception);
    }

    /** areEqual: null-safe equals. */
    public static boolean g(Object a, Object b) {
        // Two nulls are equal and a null against a non-null is false; otherwise the result is
        // a.equals(b).
        return Objects.equals(a, b);
    }

    /** intercepted: the continuation wrapped by its context's dispatcher. */
    public static Continuation K(Continuation continuation) {
        // The context's ContinuationInterceptor wraps the continuation. With no interceptor, the
        // continuation comes back unchanged.
        return IntrinsicsKt.intercepted(continuation);
    }

    /** distinctUntilChanged. */
    public static Flow x(Flow flow) {
        // Drops consecutive equal emissions, so 1, 1, 2, 1 comes out as 1, 2, 1.
        return FlowKt.distinctUntilChanged(flow);
    }

    /** CoroutineContext plus. */
    public static CoroutineContext X(CoroutineContext context, CoroutineContext other) {
        // Elements of other replace the elements of context that have the same key.
        return context.plus(other);
    }
}
