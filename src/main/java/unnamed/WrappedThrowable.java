/*
 * An exception whose message names both the dispatcher and the context, and whose cause is the
 * original failure. originalCause holds the same throwable that getCause() returns.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A failure thrown by a dispatcher while dispatching (kotlinx DispatchException); originalCause
 * is what the dispatcher threw.
 */
public final class WrappedThrowable extends Exception {
    public final Throwable originalCause;

    public WrappedThrowable(Throwable originalCause, CoroutineDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, originalCause);
        this.originalCause = originalCause;
    }
}
