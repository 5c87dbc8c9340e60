/*
 * A single-method interface that Kotlin lambdas can implement. d receives the collector, the
 * latest values and the continuation to resume if it suspends.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform of combine: called with the latest value of every flow once each has emitted,
 * it emits what they give to the collector. A suspend step written by hand: it returns
 * COROUTINE_SUSPENDED (and later resumes continuation) or its result.
 */
fun interface RoundHandler {
    fun d(collector: FlowCollector<Any?>, values: Array<out Any?>, continuation: Continuation<Any?>): Any?
}
