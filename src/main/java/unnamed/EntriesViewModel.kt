package unnamed

import android.content.res.Resources
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.obtevia.nightly.R

/**
 * The entries list of a filter (built by EntriesFragmentProducer 1): rows reloaded whenever the
 * database changes, the sync spinner from the sync lock, and one-off navigation events.
 */
class EntriesViewModel {
    @JvmField var filter: EntriesFilter? = null
    @JvmField var database: AppDatabase? = null
    @JvmField var lock: ThrottledLock? = null
    @JvmField var resources: Resources? = null

    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField val state = MutableStateFlow(EntriesState(EmptyText.INSTANCE, false, LoadingState.INSTANCE, null))
    private val eventChannel = Channel<EntriesEvent>(Channel.UNLIMITED)
    @JvmField val events = eventChannel.receiveAsFlow()
    private var started = false

    /** Starts following the database and the sync lock; later calls do nothing. */
    fun start() {
        if (started) return
        started = true
        val db = database!!
        scope.launch { lock!!.worker.config.collect { busy -> state.update { it.copy(it.title, busy, it.loadState, it.anchorId) } } }
        scope.launch { db.changes.collect { reload() } }
    }

    private suspend fun reload() {
        val db = database!!
        val loaded = try {
            withContext(Dispatchers.IO) {
                val settings = db.conf.select()
                val now = OffsetDateTime.now()
                val rows = filter!!.select(db).map { FontResultCallback.toDisplayItem(it, settings, now, resources) }
                val initialSync = rows.isEmpty() && db.feeds.all().isEmpty() && lock!!.worker.config.value
                filter!!.title(db) to (if (initialSync) InitialSyncState.INSTANCE else LoadedState(rows))
            }
        } catch (e: Exception) {
            state.value.title to ErrorState(R.string.cannot_load_entries_s, listOf(e.toString()))
        }
        state.update { it.copy(loaded.first, it.refreshing, loaded.second, it.anchorId) }
    }

    /** Pull to refresh and the sync menu item: runs a sync unless one is running. */
    fun sync() {
        state.update { it.copy(it.title, true, it.loadState, it.anchorId) }
        lock!!.start()
    }

    fun markAllAsRead() {
        scope.launch { withContext(Dispatchers.IO) { filter!!.markAllAsRead(database!!) } }
    }

    /** Applies a swipe action (qu) or its undo. */
    suspend fun toggle(action: SwipeAction, item: EntryDisplayItem) {
        withContext(Dispatchers.IO) { action.toggle(database!!, item.id) }
    }

    /**
     * A card was clicked: the entry opens in the browser when its feed says so (its web page, or
     * no_external_links without one), in the unread pager for the unread list, else alone; it is
     * marked read.
     */
    fun open(item: EntryDisplayItem) {
        state.update { it.copy(it.title, it.refreshing, it.loadState, item.id) }
        scope.launch {
            val db = database!!
            val event = withContext(Dispatchers.IO) {
                val builtIn = db.conf.select().browserPreference
                if (item.starred) {
                    db.entries.setFlag(item.id, true)
                    db.notifyChanged()
                    val link = alternateLink(db, item.id)
                    if (link == null) NoExternalLinksEvent.INSTANCE else OpenAlternateLinkEvent(link, builtIn)
                } else if (filter!!.kind == EntriesFilter.UNREAD) {
                    val loaded = state.value.loadState
                    val ids = (if (loaded is LoadedState) loaded.entries else emptyList<Any>())
                        .map { it as EntryDisplayItem }.filter { !it.read }.map { it.id }
                    OpenUnreadEntriesEvent(item.id, ids)
                } else {
                    OpenEntryEvent(item.id)
                }
            }
            eventChannel.send(event)
        }
    }

    /** The entry's web page: its first alternate link, preferring text/html. */
    private fun alternateLink(db: AppDatabase, entryId: String): String? =
        db.connection.prepare(
            "SELECT href FROM link WHERE entry_id = ? AND (rel IS NULL OR lower(rel) IN ('', 'alternate'))"
                + " ORDER BY (type = 'text/html') DESC, id LIMIT 1"
        ).use { s ->
            s.bindText(1, entryId)
            if (s.step()) s.getText(0) else null
        }
}
