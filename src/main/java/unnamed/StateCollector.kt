/*
 * Reloads the entries screen each time a flow emits. Kind 2 first updates the refresh flag.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The entries view model's collectors (owner = the EntriesViewModel): 2 shows the sync
 * worker's busy flag (or the lock's own) as the refresh spinner and reloads, so the initial-sync
 * message comes and goes; 3 reloads on a database change. Both reload through ProcessingLoop 3.
 */
class StateCollector(private val kind: Int) : FlowCollector<Any?> {
    @JvmField var owner: EntriesViewModel? = null

    override suspend fun emit(value: Any?) {
        // owner must be set before the first emission, or this throws.
        val vm = owner!!
        if (kind == 2) {
            // Either busy flag set means the spinner shows.
            val busy = vm.lock.executor.value || vm.lock.worker.config.value
            // Only the second field changes; title, loadState and anchorId are copied as they are.
            vm.uiState.update { it.copy(it.title, busy, it.loadState, it.anchorId) }
        }
        // Every kind reloads, not just kind 2.
        ProcessingLoop(vm, 3).invokeSuspend()
    }
}
