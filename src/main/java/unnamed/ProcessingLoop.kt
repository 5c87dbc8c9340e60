/*
 * Runs one of five coroutine bodies against the entries view model, picked by kind: collect the
 * worker's busy flag, load then start the lock, wait on the lock then reset state, restart, or
 * forward source into sink.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ProcessingLoop(
    private val vm: EntriesViewModel,
    private val kind: Int
) {
    /**
     * Any kind outside 0 to 3, including negative values, falls through to fifth.
     */
    suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> first()
        1 -> second()
        2 -> third()
        3 -> fourth()
        else -> fifth()
    }

    // Collects the worker's busy flag; never completes normally
    suspend fun first(): Nothing {
        val worker = vm.lock.worker
        val collector = StateCollector(2)
        collector.owner = vm
        worker.config.collect(collector)
    }

    suspend fun second() {
        // The load runs on the IO dispatcher, and onLoaded and the lock start follow only after it
        // returns, back on the caller's context.
        withContext(Dispatchers.IO) { vm.loadInBackground() }
        vm.onLoaded()
        vm.lock.start()
    }

    // Clears the in-progress flag once the lock run has finished or failed
    suspend fun third() {
        try {
            vm.lock.waitUntilReady()
        } finally {
            vm.uiState.update { it.copy(it.title, false, it.loadState, it.anchorId) }
        }
    }

    suspend fun fourth() {
        vm.restart()
    }

    suspend fun fifth(): Any? {
        val source = vm.source
        val sink = vm.sink

        return source.collect(sink)
    }
}
