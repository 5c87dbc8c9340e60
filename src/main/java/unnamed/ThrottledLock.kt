package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ThrottledLock {
    lateinit var scope: CoroutineScope
    lateinit var activity: AppDatabase
    lateinit var executor: MutableStateFlow<Boolean>
    lateinit var worker: ViewModelScope

    @Volatile
    var running: Boolean = false

    suspend fun waitUntilReady() {
        // Poll until the worker is not busy and this run takes the flag (atomically)
        while (worker.config.value || !executor.compareAndSet(false, true)) {
            // Checks every 100 ms; delay keeps the wait cancellable.
            delay(100L)
        }

        var currentValue: Boolean
        // Sets the flag to true whatever its previous value.
        do {
            currentValue = executor.value
        } while (!executor.compareAndSet(currentValue, true))

        try {
            val currentList = activity.conf.select()
            val streams = SyncEngine.of(activity)
            val isItemMissing = (currentList.backend == null)

            streams.sync(isItemMissing)
        } catch (e: Throwable) {
            // Failures end the run quietly; the flag is cleared below either way
        } finally {
            // Always resets the flag to false, including on cancellation.
            do {
                currentValue = executor.value
            } while (!executor.compareAndSet(currentValue, false))
        }
    }

    fun start() {
        // Returns at once; the run continues in scope.
        scope.launch { waitUntilReady() }
    }
}
