/*
 * Resumes a continuation from Java by calling resumeWith directly; any dispatching is left to the
 * continuation's own resumeWith.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Resuming through the dispatcher. */
public final class DispatchUtils {
    private DispatchUtils() {
    }

    /**
     * Resumes an intercepted continuation with a Result value; the interceptor's continuation
     * dispatches the resumption to its dispatcher.
     */
    public static void resumeCancellable(Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }
}
