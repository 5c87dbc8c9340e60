/*
 * Turns each emitted set of table ids into table names for downstream, with names and ids matched
 * by index.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns invalidated table ids into the names of the observed tables that changed: the first set
 * (seen marks it) gives all names when emitInitial, later ones only the changed tables, if any.
 */
class InvalidationCollector(
    private val seen: Ref.ObjectRef<Any?>,
    private val emitInitial: Boolean,
    private val downstream: FlowCollector<*>,
    private val names: Array<String>,
    private val ids: IntArray,
) : FlowCollector<Set<Int>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Set<Int>) {
        val target = downstream as FlowCollector<Set<String>>
        // When emitInitial is false, the first set is only recorded and is then filtered like any
        // later set.
        if (seen.element == null) {
            seen.element = value
            if (emitInitial) {
                target.emit(names.toSet())
                return
            }
        }
        // For names [a, b] and ids [3, 7], the value {7} emits {b} and the value {5} emits
        // nothing. ids must have at least as many entries as names.
        val changed = names.filterIndexed { i, _ -> ids[i] in value }.toSet()
        if (changed.isNotEmpty()) {
            target.emit(changed)
        }
    }
}
