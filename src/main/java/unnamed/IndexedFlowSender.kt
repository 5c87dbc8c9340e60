/*
 * A hand-written suspend lambda for one upstream flow. g creates a fresh copy through l and starts
 * it with n, and n is a two-state machine keyed by label. In state 0 it starts collectFlow with
 * this object as the continuation and returns COROUTINE_SUSPENDED if collection suspends. A later
 * resume then lands in state 1, which ends with Unit. Each sender reads flows[index], and all
 * senders count down the same nonClosed counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield

/**
 * combine's collector of one flow: sends each value of flows[index] to the channel as
 * IndexedValue(index, value), yielding after each so the other flows get their turn. When the
 * last still-open flow ends, the channel is closed, which ends the combine loop.
 */
class IndexedFlowSender(
    @JvmField val flows: Array<Flow<Any?>>,
    @JvmField val index: Int,
    @JvmField val nonClosed: AtomicInteger,
    @JvmField val channel: BoxedResultChannel,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion) {

    @JvmField
    var label: Int = 0

    /**
     * g builds a new sender through l and runs that one, so this object's own label is never
     * advanced by the run.
     */
    override fun g(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (l(completion as Continuation<Any?>, scope) as IndexedFlowSender).n(Unit)
    }

    /**
     * l ignores value and copies the four fields, so each invocation starts with its own label at
     * 0.
     */
    override fun l(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        IndexedFlowSender(flows, index, nonClosed, channel, completion)

    override fun n(result: Any?): Any? {
        when (label) {
            0 -> {
                fb0.b0(result)
                // label is set before the body starts, so a resume from a suspended collection
                // finishes in state 1 instead of starting collection again.
                label = 1
                // The body completes by resuming this lambda, which then takes the branch below.
                val body: suspend () -> Unit = { collectFlow() }
                val outcome = body.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
                return Unit
            }
            1 -> {
                fb0.b0(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private suspend fun collectFlow() {
        try {
            flows[index].collect { value ->
                channel.send(IndexedValue(index, value))
                // yield also throws CancellationException when the job has been cancelled, which
                // ends collection.
                yield()
            }
        } finally {
            // Because this runs in finally, a sender whose flow fails or is cancelled still counts
            // down. Only the sender whose decrement reaches zero closes the channel, so the
            // counter must start at the number of senders.
            if (nonClosed.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }
}
