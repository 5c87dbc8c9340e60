/*
 * Flow that merges the latest value of every flow and emits the first state not equal to
 * ConstraintsMet.a, or ConstraintsMet.a when all are met. Because it goes through combine, nothing
 * is emitted until every flow has emitted at least once.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Kind 1: the constraint states of several controllers as one: the first state that is not
 * met, or met when every one is.
 */
class CombinedFlows(val kind: Int, val flows: Array<Flow<Any?>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(flows.toList()) { states -> states.firstOrNull { it != ConstraintsMet.a } ?: ConstraintsMet.a }
            .collect(collector)
    }
}
