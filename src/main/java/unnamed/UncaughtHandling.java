/*
 * A static gateway to kotlinx's last-resort handling of a coroutine exception, for code that has a
 * context and a throwable but no handler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

/**
 * The last resort for a coroutine failure no handler took (kotlinx
 * handleUncaughtCoroutineException): the platform's handlers, then the thread's uncaught
 * exception handler.
 */
public final class UncaughtHandling {
    private UncaughtHandling() {
    }

    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }
}
