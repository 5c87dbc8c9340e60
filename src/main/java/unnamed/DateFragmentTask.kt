/*
 * Suspend block that runs against the enclosures screen's current list. It finds the loaded entry
 * whose saved file matches the enclosure's URL. Then, on the IO dispatcher, it either runs the
 * removal step and clears the link's download fields, or marks the link played. A failure shows an
 * error dialog, and the list reload runs either way.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An action on a saved enclosure of the enclosures screen: built (enclosure, fragment) it deletes
 * the saved file, built (fragment, enclosure) it marks the enclosure played. The list reloads after.
 */
class DateFragmentTask private constructor(
    private val fragment: DateFragment,
    private val enclosure: Enclosure,
    private val delete: Boolean,
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Argument order alone picks the action: passing the enclosure first deletes, passing the
     * fragment first marks played.
     */
    constructor(enclosure: Enclosure, fragment: DateFragment, completion: Continuation<*>?) : this(fragment, enclosure, true)

    constructor(fragment: DateFragment, enclosure: Enclosure, completion: Continuation<*>?) : this(fragment, enclosure, false)

    /**
     * Starts run in the caller's frame without dispatching; the result is either Unit or
     * COROUTINE_SUSPENDED for the caller to pass on.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        // Returns quietly while the list is not loaded, so an action taken during loading does
        // nothing.
        val state = fragment.uiStateFlow.value as? EnclosuresLoaded ?: return
        // The enclosure's url holds the saved file's Uri here, so entries are matched on cacheUri.
        // Every item must be an EnclosureEntry, or the cast throws.
        val item = state.items.map { it as EnclosureEntry }.firstOrNull { it.link.cacheUri == enclosure.url } ?: return
        val database = fragment.enclosuresLazy.getValue() as AppDatabase
        val holder = ContextAction().also { it.context = fragment.requireContext() }
        runCatching {
            withContext(Dispatchers.IO) {
                if (delete) {
                    // This step runs before setDownload, so if it throws, the link keeps its
                    // download fields and the error is shown.
                    BackgroundTaskContinuation(holder, MediaItem(enclosure.url, null), null, 0).n(Unit)
                    database.links.setDownload(item.link.id, null, null)
                } else {
                    LinkPlaybackCoroutine(EpisodeListViewModel(database), LinkArgs(item.link.id), null, 1).n(Unit)
                }
            }
        }.onFailure { ContentType.showError(fragment, it) }
        // The list reloads through SuspendLambda kind 1.
        val collector = SuspendLambda(1)
        collector.receiver = fragment
        // The entry count goes to SuspendLambda with this call's continuation, and its answer,
        // possibly the suspended marker, is what run returns through.
        suspendCoroutineUninterceptedOrReturn<Any?> { collector.invoke(database.entries.count(), it) }
    }
}
