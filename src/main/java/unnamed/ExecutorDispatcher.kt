/*
 * Adapts a java.util.concurrent Executor to a coroutine dispatcher. Every member reads the
 * executor property, so it must be assigned before the dispatcher is used, compared or printed.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.cancel

/**
 * A dispatcher that runs coroutines on executor (kotlinx ExecutorCoroutineDispatcherImpl). A
 * task the executor rejects cancels the coroutine's job and runs on the IO dispatcher so that it
 * can finish; close shuts an ExecutorService down.
 */
class ExecutorDispatcher : ExecutorCoroutineDispatcher() {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var executor: Executor

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            // The job is cancelled first, so the block that then runs on IO sees a cancelled
            // coroutine.
            context.cancel(CancellationException("The task was rejected", e))
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun toString(): String = executor.toString()

    /**
     * Equality is identity of the executor, matching identityHashCode in hashCode, so two
     * dispatchers over the same executor are equal.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)
}
