/*
 * Static pass-throughs to kotlinx's thread-context functions. The calls go in order:
 * threadContextElements once for a context, then updateThreadContext just before the coroutine's
 * code runs, then restoreThreadContext with the value update returned once that code ends, so the
 * thread gets back what it had before.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Installs and removes a context's thread-context elements around code run for a coroutine
 * (kotlinx ThreadContextKt): updateThreadContext returns the old state, NO_THREAD_ELEMENTS when
 * the context has none, for restoreThreadContext.
 */
public final class ThreadContextSupport {
    /**
     * A shared sentinel, compared by identity, that stands for a context with no thread-context
     * elements.
     */
    public static final Object NO_THREAD_ELEMENTS = ThreadContextKt.NO_THREAD_ELEMENTS;

    private ThreadContextSupport() {
    }

    /** The context's thread-context elements: 0 when none, the element itself when one, else their count. */
    public static Object threadContextElements(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }

    /**
     * countOrElement should be the value threadContextElements gave for this same context, so the
     * elements are not looked up again.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
