/*
 * Holds the database, an opener callback and an event channel for opening entry links, plus a
 * suspend task that resolves a LinkQuery to a link id. The task wraps the lowest matching id in
 * LinkArgs and passes it to a LinkPlaybackCoroutine built on the same database. It returns
 * whatever n(Unit) gives on that coroutine. A null query or no matching row yields null instead.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** One-off error event of LinkViewModel. */
class ErrorMessage(@JvmField val message: String)

/** Which link to open: the first link of the entry with this relation ("Alternate", "Enclosure", ...). */
class LinkQuery(@JvmField val entryId: String, @JvmField val rel: String)

/**
 * Opens a link of an entry (CoroutineTask variant 10): the link is looked up on the IO dispatcher
 * and handed to linkOpener; failures arrive on events as ErrorMessage.
 */
class LinkViewModel(@JvmField val database: AppDatabase, @JvmField val linkOpener: Opener) {
    fun interface Opener {
        fun open(link: LinkRow)
    }

    /**
     * UNLIMITED capacity means senders never suspend; unread events queue until close().
     */
    @JvmField
    val events = Channel<Any?>(Channel.UNLIMITED)

    fun close() {
        events.close()
    }
}

/** Kind 0: the link the query names, or null. */
class FindLinkTask(
    private val viewModel: LinkViewModel,
    private val query: LinkQuery?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val q = query ?: return null
        val db = viewModel.database
        // ORDER BY id picks the lowest of several links that share the relation; use closes the
        // statement even when binding or stepping throws.
        val id = db.connection.prepare("SELECT id FROM link WHERE entry_id = ? AND rel = ? ORDER BY id LIMIT 1").use { s ->
            s.bindText(1, q.entryId)
            s.bindText(2, q.rel)
            if (s.step()) s.getLong(0) else null
        } ?: return null
        return LinkPlaybackCoroutine(EpisodeListViewModel(db), LinkArgs(id), null, 0).n(Unit)
    }
}
