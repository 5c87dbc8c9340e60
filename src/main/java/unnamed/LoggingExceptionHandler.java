/*
 * A coroutine context element that receives failures no coroutine in its scope handled, and logs
 * each as a warning with its stack trace.
 */
package unnamed;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** The loader scope's exception handler: logs what a request's coroutine throws. c = its key. */
public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CoroutineContext.Key c;

    public LoggingExceptionHandler() {
        // Registering under the standard handler key is how coroutines find it in their context.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Log.w("ImageLoader", "request failed", exception);
    }
}
