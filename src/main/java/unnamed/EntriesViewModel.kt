/*
 * Holds the entries screen's state and drives its loads. loadInBackground builds the next state on
 * an IO thread into the volatile loaded field, and onLoaded merges it into uiState on the main
 * thread. restart runs the two under a mutex, so overlapping reloads run one at a time. Navigation
 * and link events go out through an unlimited channel read as a flow. The settings read during a
 * load are cached for the click handlers.
 */
package unnamed

import android.content.res.Resources
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.obtevia.nightly.R

/**
 * The entries list of a filter (built by EntriesFragmentProducer 1). ProcessingLoop runs its
 * coroutines: 0 the sync worker's busy flag, 1 the first load and the sync on opening, 2 pull to
 * refresh, 4 the reload on every database change; HtmlPageResolver 0 routes an entry click.
 */
class EntriesViewModel {
    /**
     * Set by the creator before start; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filter: EntriesFilter
    lateinit var database: AppDatabase
    lateinit var lock: ThrottledLock
    lateinit var resources: Resources

    /**
     * Main.immediate runs a launched body at once when already on the main thread; SupervisorJob
     * keeps one failing loop from cancelling the others.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField val uiState = MutableStateFlow(EntriesState(EmptyText.INSTANCE, false, LoadingState.INSTANCE, null))
    /**
     * Unlimited capacity means trySend never fails for lack of room, so events sent before the
     * screen collects are buffered.
     */
    private val eventChannel = Channel<Any?>(Channel.UNLIMITED)
    @JvmField val events = eventChannel.receiveAsFlow()
    private val reloads = Mutex()
    /**
     * Hand-off from loadInBackground on IO to onLoaded on main; volatile so the main thread sees
     * the write.
     */
    @Volatile private var loaded: EntriesState? = null
    @Volatile private var settings: SettingsState? = null
    private var started = false

    /**
     * drop(1) skips the first value database.changes emits, so only later changes reach the reload
     * loop.
     */
    val source get() = database.changes.drop(1)
    val sink = StateCollector(3).also { it.owner = this }

    /** Starts the view model's coroutines; later calls do nothing. */
    fun start() {
        if (started) return
        started = true
        for (kind in intArrayOf(0, 1, 4)) scope.launch { ProcessingLoop(this@EntriesViewModel, kind).invokeSuspend() }
        val busy = StateCollector(2).also { it.owner = this }
        scope.launch { lock.executor.collect(busy) }
    }

    /** Reads the title and rows (on IO); onLoaded shows them. */
    fun loadInBackground() {
        val db = database
        val state = uiState.value
        loaded = try {
            // Also caches the settings in the field, so open and openImage can read them.
            val settings = db.conf.select().also { settings = it }
            val now = OffsetDateTime.now()
            // now is read once, so every row's time is measured against the same instant.
            val rows = filter.select(db).map { FontResultCallback.toDisplayItem(it, settings, now, resources) }
            val syncing = lock.executor.value || lock.worker.config.value
            // Initial sync shows only when there are no rows, a sync is running and no feeds exist
            // at all; an empty filter with feeds present gets an empty LoadedState instead.
            val initialSync = rows.isEmpty() && syncing && db.feeds.all().isEmpty()
            // anchorId is null here, but onLoaded keeps the current anchor and refreshing, taking
            // only title and loadState from this result.
            state.copy(filter.title(db), state.refreshing, if (initialSync) InitialSyncState.INSTANCE else LoadedState(rows), null)
        } catch (e: Exception) {
            // Any failure keeps the previous title and becomes an error state carrying the
            // exception text as the format argument.
            state.copy(state.title, state.refreshing, ErrorState(R.string.cannot_load_entries_s, listOf(e.toString())), null)
        }
    }

    fun onLoaded() {
        // Nothing to show until a load has finished.
        val next = loaded ?: return
        uiState.update { it.copy(next.title, it.refreshing, next.loadState, it.anchorId) }
    }

    /**
     * The mutex serializes reloads, so a slow load cannot publish after a newer one and overwrite
     * it.
     */
    suspend fun restart() = reloads.withLock {
        withContext(Dispatchers.IO) { loadInBackground() }
        onLoaded()
    }

    /** Pull to refresh and the sync menu item. */
    fun sync() {
        // The spinner shows before the kind 2 coroutine starts.
        uiState.update { it.copy(it.title, true, it.loadState, it.anchorId) }
        scope.launch { ProcessingLoop(this@EntriesViewModel, 2).invokeSuspend() }
    }

    fun markAllAsRead() {
        scope.launch { withContext(Dispatchers.IO) { filter.markAllAsRead(database) } }
    }

    /** Applies a swipe action (SwipeToggleBlock) or its undo. */
    suspend fun toggle(action: SwipeAction, item: EntryDisplayItem) {
        withContext(Dispatchers.IO) { action.toggle(database, item.id) }
    }

    /** A card was clicked: HtmlPageResolver 0 marks it read and sends where to go. */
    fun open(item: EntryDisplayItem) {
        // Remembers the clicked entry as the anchor, so the list can return to it.
        uiState.update { it.copy(it.title, it.refreshing, it.loadState, item.id) }
        val loadState = uiState.value.loadState
        val rows = if (loadState is LoadedState) loadState.entries else emptyList<Any>()
        val page = ResponseSource(if (filter.kind == EntriesFilter.UNREAD) PartedBody(rows) else rows, eventChannel, database)
        // Falls back to default settings when no load has cached them yet.
        val builtIn = (settings ?: SettingsState()).browserPreference
        CoroutineUtils.launch(scope, null, null, HtmlPageResolver(page, FetchRequest(item.id, item.starred, builtIn), null), 3)
    }

    /** A card's preview image was long-pressed: EntryScreenCollector 0 opens it as the browser setting says. */
    fun openImage(item: EntryDisplayItem) {
        eventChannel.trySend(OpenLinkEvent(item.imageUrl, (settings ?: SettingsState()).browserPreference))
    }
}
