/*
 * Adapts a channel so a state machine without suspend functions can receive from it. Each
 * ChannelResult becomes either the bare element or a ChannelReceiveFailure, and every other
 * Channel member is passed through to the wrapped channel.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult

/**
 * A channel (kotlinx Channel) with the two receive calls a hand-written state machine makes:
 * q is receiveCatching and m is tryReceive. Each gives the element itself, or a ChannelReceiveFailure when there is
 * none (m: the channel is empty or closed; q: it is closed).
 */
class BoxedResultChannel(private val channel: Channel<Any?>) : Channel<Any?> by channel {

    /**
     * receiveCatching: the element (or a ChannelReceiveFailure) at once, or COROUTINE_SUSPENDED, and then completion
     * is resumed with an ReceiveCatchingResult holding it.
     */
    fun q(completion: Continuation<Any?>): Any? {
        // The lambda wraps the holder in ReceiveCatchingResult, so a suspended receive and an
        // immediate one produce the same shape.
        val receive: suspend () -> Any? = { ReceiveCatchingResult(holderOf(channel.receiveCatching())) }
        val outcome = receive.startCoroutineUninterceptedOrReturn(completion)
        // On the immediate path the wrapper is unpacked through a, so the caller gets the bare
        // element or the failure. Only the suspended path hands the wrapper to completion.
        return if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as ReceiveCatchingResult).a
    }

    /** tryReceive: the element, or a ChannelReceiveFailure when none is waiting. */
    fun m(): Any? = holderOf(channel.tryReceive())

    /**
     * A success yields its element, which may itself be null. A failure keeps the close cause and
     * the closed flag, so an empty open channel gives cause null and closed false.
     */
    private fun holderOf(result: ChannelResult<Any?>): Any? =
        if (result.isSuccess) result.getOrNull() else ChannelReceiveFailure(result.exceptionOrNull(), result.isClosed)
}
