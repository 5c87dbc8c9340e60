/*
 * A flow collector whose emit branches on mode. Mode 0 runs action on each value and then forwards
 * it to the delegate collector. Other modes cast the value to EmittedItem and pass it, with action
 * as target, to the delegate as an ItemHandler. Both fields must be set before the first emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private typealias ValueSink = FlowCollector<Any?>

class ModeCollector(val mode: Int) : ValueSink {

    var delegate: Any? = null
    var action: Any? = null

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val downstream = delegate as ValueSink
                @Suppress("UNCHECKED_CAST")
                (action as suspend (Any?) -> Any?).invoke(value)
                downstream.emit(value)
            }
            else -> {
                val item = value as EmittedItem
                (delegate as ItemHandler).handle(action as EmissionTarget, item)
            }
        }
    }
}

/** The receiver of ModeCollector's non-zero mode: handles each emitted item for a target. */
interface ItemHandler {
    suspend fun handle(target: EmissionTarget, item: EmittedItem)
}
