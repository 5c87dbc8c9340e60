/*
 * One suspend lambda class serves two producers, chosen by kind, and every kind except 7 collects.
 * The collecting branch forwards each flow value with send, so it waits while the producer's
 * channel is full. The timeout branch waits controller.b ms, logs, and sends ConstraintsNotMet
 * once.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/**
 * A producer body picked by kind: 1 sends every value of the flow in target to the producer it
 * runs in; 7 gives the network constraint controller in target its timeout: unless cancelled
 * first, sends not-met to the producer in channel after controller.b ms.
 */
class FlowTask private constructor(
    private val kind: Int,
    private val target: Any?,
    private val channel: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Used by collecting tasks, which need no separate channel because the producer scope is the
     * channel; completion is ignored.
     */
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(kind, target, null)

    /**
     * Used by the timeout task, which needs the channel to send to.
     */
    constructor(target: Any?, channel: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, target, channel)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 7) {
            val controller = target as NetworkConstraintController
            // delay is cancellable: if the coroutine is cancelled during the wait, delay throws
            // and nothing is logged or sent.
            delay(controller.b)
            // After the full wait it logs, then trySend delivers not-met without suspending; if
            // the channel is full or closed, the value is dropped.
            WorkLogger.get().debug(
                NetworkConstraintLogTag.a,
                "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost " +
                    "callback, sending `ConstraintsNotMet` after ${controller.b} ms",
            )
            (channel as SendChannel<Any?>).trySend(ConstraintsNotMet(7))
        } else {
            // A producer's scope is also its SendChannel, so this cast gives the channel to
            // forward into.
            val producer = scope as SendChannel<Any?>
            (target as Flow<Any?>).collect { producer.send(it) }
        }
    }
}
