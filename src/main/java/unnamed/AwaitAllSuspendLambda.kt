/*
 * Combines several flows into one stream of snapshots. Each source flow is launched into the
 * caller's scope with its index, and every value it emits arrives on one shared channel. The
 * latest value for each index is kept in an array. Once every index has produced a value, each
 * round hands a copy of that array to the finalizer together with onComplete. A round is numbered
 * by a byte-sized epoch and takes at most one fresh value per source.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Within n, combiner is read only for the length of its items array, which sets the size of each
 * snapshot.
 */
class AwaitAllSuspendLambda(
    @JvmField val tasks: Array<Flow<Any?>>,
    @JvmField val combiner: ByteArrayHolder,
    @JvmField val finalizer: RoundHandler,
    @JvmField val onComplete: FlowCollector<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), TwoArgFunction {

    /**
     * Builds a fresh instance through l, so its label starts at 0, then runs the state machine
     * once with Unit.
     */
    override fun g(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        return (l(completion as Continuation<Any?>, coroutineScope) as AwaitAllSuspendLambda).n(Unit)
    }

    override fun l(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val lambda = AwaitAllSuspendLambda(tasks, combiner, finalizer, onComplete, completion)
        lambda.scope = value
        return lambda
    }

    override fun n(result: Any?): Any? {
        val scope = this.scope as CoroutineScope?
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val uninitialized = UninitializedSymbol.b
        var remaining: Int
        val size: Int
        val epochs: ByteArray
        val channel: BoxedResultChannel
        val values: Array<Any?>
        var epoch: Int
        var received: Any?
        if (state == 1) {
            epoch = this.epoch
            remaining = this.remaining
            size = this.size
            epochs = this.epochs!!
            channel = this.channel!!
            values = this.values!!
            fb0.b0(result)
            received = (result as ReceiveCatchingResult).a
        } else {
            val previousEpoch: Int
            when (state) {
                0 -> {
                    fb0.b0(result)
                    remaining = tasks.size
                    // With no sources nothing can ever arrive, so the lambda ends before any
                    // channel exists.
                    if (remaining == 0) {
                        return Unit
                    }
                    values = arrayOfNulls(remaining)
                    // Every slot starts as the uninitialized marker, so a source's first value can
                    // be told apart from later ones even when that value is null.
                    values.fill(uninitialized, 0, remaining)
                    val resultChannel = BoxedResultChannel(Channel(remaining))
                    val activeCount = AtomicInteger(remaining)
                    for (index in 0 until remaining) {
                        CoroutineUtils.launch(scope, null, null, IndexedFlowSender(tasks, index, activeCount, resultChannel, null), 3)
                    }
                    // All epochs start at zero while the first round's epoch is 1, so no source
                    // counts as already seen in that round.
                    epochs = ByteArray(remaining)
                    size = remaining
                    previousEpoch = 0
                    channel = resultChannel
                }
                2, 3 -> {
                    previousEpoch = this.epoch
                    remaining = this.remaining
                    size = this.size
                    epochs = this.epochs!!
                    channel = this.channel!!
                    values = this.values!!
                    fb0.b0(result)
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The epoch is kept in byte range to match the epochs array: 127 plus 1 becomes -128,
            // so stored and current epochs compare equal modulo 256.
            epoch = (previousEpoch + 1).toByte().toInt()
            this.scope = null
            this.values = values
            this.channel = channel
            this.epochs = epochs
            this.size = size
            this.remaining = remaining
            this.epoch = epoch
            label = 1
            received = channel.q(this)
            if (received === suspended) {
                return suspended
            }
        }
        while (true) {
            // A ChannelReceiveFailure result is handled like null: the outer loop ends and the lambda returns unit.
            if (received is ChannelReceiveFailure) {
                received = null
            }
            var element = received as IndexedValue<*>?
            if (element == null) {
                break
            }
            // Drain every value already queued, at most one per source in a round
            while (element != null) {
                val position = element.index
                val previous = values[position]
                values[position] = element.value
                // remaining drops only on a source's first value. With 3 sources, values from
                // sources 0 and 2 leave it at 1 until source 1 emits.
                if (previous === uninitialized) {
                    remaining--
                }
                // A second value from one source in the same round ends the drain. That value has
                // already replaced the older one, and the snapshot goes out before the later
                // queued values are taken.
                if (epochs[position].toInt() == epoch) {
                    break
                }
                epochs[position] = epoch.toByte()
                var next = channel.m()
                if (next is ChannelReceiveFailure) {
                    next = null
                }
                element = next as IndexedValue<*>?
            }
            if (remaining == 0) {
                // The finalizer gets a copy, so later rounds update values without touching the
                // array it received.
                val results = arrayOfNulls<ConstraintsState>((combiner.items as Array<Flow<Any?>>).size)
                values.copyInto(results as Array<Any?>)
                this.scope = null
                this.values = values
                this.channel = channel
                this.epochs = epochs
                this.size = size
                this.remaining = remaining
                this.epoch = epoch
                label = 3
                if (finalizer.d(onComplete, results, this) === suspended) {
                    return suspended
                }
            }
            epoch = (epoch + 1).toByte().toInt()
            this.scope = null
            this.values = values
            this.channel = channel
            this.epochs = epochs
            this.size = size
            this.remaining = remaining
            this.epoch = epoch
            label = 1
            received = channel.q(this)
            if (received === suspended) {
                return suspended
            }
        }
        return Unit
    }

    @JvmField
    var values: Array<Any?>? = null

    @JvmField
    var channel: BoxedResultChannel? = null

    @JvmField
    var epochs: ByteArray? = null

    @JvmField
    var size: Int = 0

    @JvmField
    var remaining: Int = 0

    @JvmField
    var epoch: Int = 0

    /**
     * Resume point: 0 for a fresh start, 1 after a receive, 3 after the finalizer.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null
}
