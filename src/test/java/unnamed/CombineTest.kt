/*
 * Drives AwaitAllSuspendLambda directly with flows backed by channels, recording each emitted
 * round in a list. The RoundHandler copies the round's values into that list, and each test
 * asserts the list after letting the combining coroutine run. Closing every flow ends the
 * combination, and an empty flow array returns without emitting.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** combine as AwaitAllSuspendLambda runs it: rounds of the latest values once every flow has emitted. */
class CombineTest {
    /**
     * A plain class with identity equality, so a1 and a2 never compare equal. toString gives
     * readable assertion messages.
     */
    private class State(val name: String) : ConstraintsState {
        override fun toString() = name
    }

    /** The transform: emits the round's values as a list. */
    private val emitValues = RoundHandler { collector, values, continuation ->
        val step: suspend () -> Unit = { collector.emit(values.toList()) }
        // Starts the emit lambda at once on the caller's thread and returns its result, or
        // COROUTINE_SUSPENDED if emit suspends.
        step.startCoroutineUninterceptedOrReturn(continuation)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun combine(flows: Array<Flow<Any?>>, rounds: MutableList<Any?>) = coroutineScope {
        // Each emitted round is appended to rounds in the order it arrives.
        val collector = FlowCollector<Any?> { rounds.add(it) }
        // ByteArrayHolder is built over the same flows array that the lambda receives.
        val lambda = AwaitAllSuspendLambda(flows, ByteArrayHolder(flows), emitValues, collector, null)
        (lambda as suspend (CoroutineScope) -> Any?)(this)
    }

    /**
     * Twenty yields on the single runBlocking thread give the launched combine coroutine turns to
     * receive from the channels and emit before the asserts run.
     */
    private suspend fun settle() = repeat(20) { yield() }

    @Test
    fun emitsLatestValuesOnceEveryFlowHasEmitted() = runBlocking {
        val first = Channel<Any?>()
        val second = Channel<Any?>()
        val rounds = mutableListOf<Any?>()
        // Each channel can be collected once through consumeAsFlow. The combination runs in a
        // child job of runBlocking.
        val job = launch { combine(arrayOf(first.consumeAsFlow(), second.consumeAsFlow()), rounds) }
        val a1 = State("a1")
        val a2 = State("a2")
        val b1 = State("b1")
        first.send(a1)
        settle()
        assertEquals(emptyList<Any?>(), rounds)
        // b1 completes the first round as a1 and b1.
        second.send(b1)
        settle()
        assertEquals(listOf(listOf(a1, b1)), rounds)
        // a2 replaces the first flow's value while b1 stays, giving the round a2 and b1.
        first.send(a2)
        settle()
        assertEquals(listOf(listOf(a1, b1), listOf(a2, b1)), rounds)
        // Closing both flows ends the combination.
        first.close()
        second.close()
        job.join()
        // Closing the flows emits no further round, so the count stays at 2.
        assertEquals(2, rounds.size)
    }

    @Test
    fun noFlowsEndsAtOnceWithoutARound() = runBlocking {
        val rounds = mutableListOf<Any?>()
        // With no flows the call returns immediately without waiting on anything.
        combine(emptyArray(), rounds)
        assertEquals(emptyList<Any?>(), rounds)
    }
}
