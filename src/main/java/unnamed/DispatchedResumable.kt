/*
 * Wraps delegate so each resumption runs inside the delegate's context with its thread-context
 * elements installed; those elements are looked up once, when this object is built.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A continuation resumed through a dispatcher (kotlinx DispatchedContinuation): when the
 * dispatcher needs a dispatch, delegate is resumed on it, else at once; either way with the
 * context's thread-context elements installed (countOrElement caches them). A dispatcher that
 * throws while dispatching gives a WrappedThrowable.
 */
class DispatchedResumable(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val delegate: Continuation<Any?>,
) : Continuation<Any?> {

    @JvmField
    val countOrElement: Any? = ThreadContextSupport.threadContextElements(delegate.context)

    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        // Dispatchers that need no dispatch resume right here on the caller's thread, outside the
        // try block.
        if (!dispatcher.isDispatchNeeded(context)) {
            resumeHere(result)
            return
        }
        try {
            // The runnable captures result, so it is delivered later on whatever thread the
            // dispatcher runs it.
            dispatcher.dispatch(context, Runnable { resumeHere(result) })
        } catch (e: Throwable) {
            throw WrappedThrowable(e, dispatcher, context)
        }
    }

    private fun resumeHere(result: kotlin.Result<Any?>) {
        val oldState = ThreadContextSupport.updateThreadContext(context, countOrElement)
        try {
            delegate.resumeWith(result)
        } finally {
            // Restored in finally, so the thread's earlier context comes back even when the
            // delegate throws.
            ThreadContextSupport.restoreThreadContext(context, oldState)
        }
    }
}
