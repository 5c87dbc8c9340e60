@file:JvmName("ValueCollectorKt")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Kind 1: each value (an entry count) reloads the enclosures screen's list of saved enclosures. */
class ValueCollector(private val kind: Int) {
    lateinit var fragment: DateFragment

    suspend fun emit(value: Long) {
        val fragment = fragment
        val database = database(fragment.requireContext())
        val items = withContext(Dispatchers.IO) {
            database.links.getAll().mapNotNull { link ->
                val entryId = link.entryId
                if (link.state !is TypefaceCallback || entryId == null) return@mapNotNull null
                val entry = database.entries.findById(entryId) ?: return@mapNotNull null
                val published = java.time.OffsetDateTime.parse(entry.getAsString("published"))
                EnclosureEntry(entryId, link, entry.getAsString("title"), DateFragment.dateTimeFormatter.format(published), ItemStatus.Idle)
            }
        }
        fragment.uiStateFlow.update { EnclosuresLoaded().also { it.items = items } }
    }
}

/**
 * The enclosures screen's loader (the launch body BackgroundTaskCoroutine mode 1 stands for): checks
 * the saved files, then reloads the list.
 */
fun loadEnclosures(fragment: DateFragment): Function2<Any?, Continuation<Any?>, Any?> = { _: Any?, completion: Continuation<Any?> ->
    suspend {
        fragment.databaseJob.execute()
        val collector = ValueCollector(1)
        collector.fragment = fragment
        collector.emit(database(fragment.requireContext()).entries.count())
    }.startCoroutineUninterceptedOrReturn(completion)
}
