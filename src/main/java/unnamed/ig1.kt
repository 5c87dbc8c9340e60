package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Channel and flow helpers (kotlinx Channel(), emitAll). */
object ig1 {

    /**
     * Channel(capacity, onBufferOverflow) with Kotlin's default-argument mask: bit 2 leaves the
     * overflow at SUSPEND (as does null), bit 4 means no undelivered-element handler.
     */
    @JvmStatic
    fun a(capacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): BoxedResultChannel {
        val overflow = if ((mask and 2) != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow
        return BoxedResultChannel(Channel(capacity, overflow))
    }

    /**
     * Emits every element of the channel to the collector until it is closed. With consume the
     * channel is cancelled when emitting stops early or fails.
     */
    @JvmStatic
    suspend fun o(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
        if (consume) {
            collector.emitAll(channel)
        } else {
            for (element in channel) {
                collector.emit(element)
            }
        }
    }
}
