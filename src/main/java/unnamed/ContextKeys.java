/*
 * Exposes the Job and CoroutineExceptionHandler keys as static fields, so Java code can look those
 * elements up with CoroutineContext.get.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;

/** Keys of the coroutine context elements the code looks up. */
public final class ContextKeys {
    public static final CoroutineContext.Key JOB = Job.Key;
    public static final CoroutineContext.Key exceptionHandler = CoroutineExceptionHandler.Key;

    private ContextKeys() {
    }
}
