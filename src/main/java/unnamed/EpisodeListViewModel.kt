/*
 * Loads the podcast episodes off the main thread and exposes them as a state flow. loadEpisodes
 * runs the query task on IO and sets the value after withContext returns, so collectors see null
 * first and then each loaded list.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The podcasts tab's view model: the audio enclosures of stored entries, newest first. */
class EpisodeListViewModel(@JvmField val database: AppDatabase) {
    class Repository(@JvmField val linkQueries: LinkQueries)

    @JvmField val repository = Repository(database.links)

    /** null until the first load. */
    @JvmField val episodes = MutableStateFlow<List<Episode>?>(null)

    /** Outlives the view; cancelled by the owner when it is destroyed. */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    suspend fun loadEpisodes() {
        // FeedTaskContinuation task 5 runs the query.
        @Suppress("UNCHECKED_CAST")
        episodes.value = withContext(Dispatchers.IO, FeedTaskContinuation(this, null, 5) as suspend CoroutineScope.() -> Any?) as List<Episode>
    }
}
