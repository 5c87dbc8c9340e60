/*
 * dispatch installs the new context's thread state and starts block directly on the current
 * thread. It passes block a continuation that reports the new context but resumes the caller
 * unchanged. If block finishes without suspending, its value comes straight back; otherwise the
 * suspended marker is returned and the caller resumes later through InContext.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs a suspend block in another context without dispatching (kotlinx
 * withContextUndispatched): the new context's thread-context elements are installed while the
 * block runs on the caller's thread, and the block sees the new context.
 */
object LifecycleScope {

    @JvmStatic
    suspend fun dispatch(
        newContext: CoroutineContext?,
        value: Any?,
        countOrElement: Any?,
        block: (suspend (Any?) -> Unit)?,
    ): Any? = suspendCoroutineUninterceptedOrReturn { caller ->
        val context = newContext!!
        val oldState = ThreadContextSupport.updateThreadContext(context, countOrElement)
        try {
            block!!.startCoroutineUninterceptedOrReturn(value, InContext(caller, context))
        } finally {
            // Restoring in finally undoes the thread state whether block returns, throws or
            // suspends, since any later part of block may run on another thread.
            ThreadContextSupport.restoreThreadContext(context, oldState)
        }
    }

    /** The caller's continuation seen with the new context. */
    private class InContext(
        private val caller: Continuation<Any?>,
        override val context: CoroutineContext,
    ) : Continuation<Any?> {
        override fun resumeWith(result: kotlin.Result<Any?>) {
            caller.resumeWith(result)
        }
    }
}
