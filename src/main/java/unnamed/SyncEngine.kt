/*
 * Synchronises the local database with the configured backend and collects the titles of entries
 * it had not stored before. sync picks the path from the stored settings. Standalone downloads and
 * parses each feed from its Self link. Miniflux first pushes local flag changes, then pages
 * through the server's feeds and entries. Both paths write feeds through saveFeed, and entries as
 * ContentValues rows through db.entries. One mutex in the companion serialises every sync in the
 * process, even across databases. lockOf hands out one ThrottledLock per database, whose worker
 * flag SyncTask raises while a background run is busy.
 */
package unnamed

import android.content.ContentValues
import android.util.Log
import java.io.IOException
import java.time.OffsetDateTime
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The sync engine. Standalone: fetches every feed from its Self link and stores its entries.
 * Miniflux: pushes unsynced read and bookmark flags, then pulls feeds and entries (a new entry's
 * url and enclosures become its alternate and enclosure links). New entries'
 * titles are queued on db.items for the notification unless the run is initial. Syncs of one
 * process run one at a time.
 */
class SyncEngine(@JvmField val db: AppDatabase) {

    /** Runs one sync on the IO dispatcher and returns the titles of the new entries. */
    suspend fun sync(initial: Boolean = false): List<String> = mutex.withLock {
        // The whole run, database reads included, happens on the IO dispatcher while the
        // process-wide mutex is held.
        withContext(Dispatchers.IO) {
            val settings = db.conf.select()
            // A null backend means nothing is configured: no network work is done, an empty list
            // results, and observers are still notified.
            val added = when (settings.backend) {
                BackendType.Standalone -> syncStandalone()
                // Trailing slashes are trimmed before "/v1/" is appended, so a stored url that
                // ends in "/" does not produce a double slash.
                BackendType.Miniflux -> syncMiniflux(MinifluxBackend.connect(settings.url!!.trimEnd('/') + "/v1/", settings.apiKey))
                null -> emptyList()
            }
            // An initial run still returns the titles but does not queue them on db.items, so the
            // first import raises no notification.
            if (!initial) {
                db.items.add(added)
            }
            // Observers are notified even when nothing was added.
            db.notifyChanged()
            added
        }
    }

    private suspend fun syncStandalone(): List<String> {
        val added = ArrayList<String>()
        for (feed in db.feeds.all()) {
            // Only a feed-level Self link counts (entry_id IS NULL), and the first one found is
            // used; a feed without one is skipped.
            val url = ids("SELECT href FROM link WHERE feed_id = ? AND rel = 'Self' AND entry_id IS NULL", feed.id)
                .firstOrNull() ?: continue
            try {
                added += refreshFeed(feed.id, url)
            } catch (e: Exception) {
                // One failing feed does not stop the others.
                Log.w(TAG, "$url: $e")
            }
        }
        return added
    }

    /**
     * Fetches url and stores the feed under feedId with its entries (a feed not stored yet is
     * added); returns the titles of the new entries. A response that is no feed stores nothing.
     */
    suspend fun refreshFeed(feedId: String, url: String): List<String> {
        // The OkHttp call is synchronous; use closes the response once parsing has finished,
        // including when an exception is thrown.
        val result = http.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code}")
            }
            // A missing Content-Type header is passed as an empty string, which leaves the parser
            // to decide from the content alone.
            FeedParser.parse(response.body!!.byteStream(), response.header("Content-Type", ""))
        }
        if (result is UnsupportedMime) {
            throw IOException("Not a feed: the server sent ${result.contentType}")
        }
        if (result !is ParsedFeed) {
            // Any other failed result becomes an IOException carrying the FeedError's message when
            // there is one, otherwise the result's class name.
            throw IOException((result as? FeedError)?.error?.message ?: result.javaClass.simpleName)
        }
        // An Atom-style feed's title and entries are preferred; otherwise the RSS channel supplies
        // them.
        val title = result.feed?.title ?: result.channel!!.info.title
        // Entries that repeat an id keep only their first occurrence, so one fetch never writes
        // the same row twice.
        val entries = (result.feed?.entries ?: result.channel!!.entries).distinctBy { it.id }
        // Fresh entries are picked before saving, while the database still lacks them; afterwards
        // every fetched entry would be found.
        val fresh = entries.filter { db.entries.findById(it.id) == null }
        saveFeed(Feed2(feedId, title, null, "", null), entries.map(::entryRow))
        for (entry in fresh) {
            for (link in entry.links ?: emptyList()) {
                // Links are stored only for fresh entries, so refetching known entries does not
                // store their links again.
                db.links.saveLink(null, entry.id, link.href, relation(link), link.type, link.hreflang, link.title, link.length)
            }
        }
        // An entry without a title contributes an empty string, which keeps the count of new
        // entries exact.
        return fresh.map { it.title ?: "" }
    }

    /**
     * Stores a fetched feed and its entry rows: a new feed through BackgroundTaskContinuation
     * state 8, a known one through state 7 (it keeps the stored feed's settings), then its entries.
     */
    private suspend fun saveFeed(fetched: Feed2, rows: List<ContentValues>) {
        // Whether the feed is already stored decides which save path runs and whether its entry
        // rows are written here.
        val stored = FeedSettingsViewModel(db).findFeed(fetched.id)
        val save = if (stored == null) {
            BackgroundTaskContinuation(db, fetched, rows, null, 8)
        } else {
            BackgroundTaskContinuation(db, fetched, stored, null, 7)
        }
        // The continuation object is invoked as a suspending block on the IO dispatcher.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, save as suspend CoroutineScope.() -> Any?)
        // A new feed's rows travel inside the state-8 block, so only a known feed's rows are
        // written here.
        if (stored != null) {
            db.entries.saveEntries(fetched.id, rows)
        }
    }

    private fun relation(link: Link): String? =
        link.rel.let { if (it is CustomRel) it.relation else it?.javaClass?.simpleName?.removeSuffix("Rel") }

    private fun entryRow(entry: Entry): ContentValues {
        val row = ContentValues()
        // The date falls back from published to updated to the current time as an ISO offset
        // timestamp; updated in turn falls back to that date.
        val date = entry.published ?: entry.updated ?: OffsetDateTime.now().toString()
        row.put("id", entry.id)
        row.put("title", entry.title ?: "")
        row.put("published", date)
        row.put("updated", entry.updated ?: date)
        row.put("author_name", entry.author ?: "")
        // A custom content type stores its mime; a TextType stores its lowercased constant name;
        // missing content stores null.
        row.put("content_type", when (val type = entry.content?.type) {
            is CustomContentType -> type.mime
            is TextType -> type.name.lowercase()
            else -> null
        })
        row.put("content_src", entry.content?.src)
        row.put("content_text", entry.content?.text)
        row.put("summary", entry.summary?.value)
        // The comments url is the first link whose relation is exactly "replies", or an empty
        // string.
        row.put("ext_comments_url", entry.links?.firstOrNull { relation(it) == "replies" }?.href ?: "")
        return row
    }

    private suspend fun syncMiniflux(server: MinifluxBackend): List<String> {
        // Local read and bookmark changes are pushed first, because the pull below overwrites
        // ext_read and ext_bookmarked with the server's values.
        pushFlags(server)
        for (item in server.feeds().items) {
            val feed = (item as AbstractJsonNode).asObject()
            val id = feed.get("id").asString()
            // This is checked before saveFeed, because afterwards the feed would always be found.
            val known = db.feeds.findFeed(id)
            saveFeed(Feed2(id, feed.get("title").asString(), null, "", null), emptyList())
            if (known == null) {
                // Only a newly seen feed gets its feed_url stored as a Self link, so repeated
                // syncs add no duplicate Self links.
                db.links.saveLink(id, null, feed.get("feed_url").asString(), "Self", null, null, null, null)
            }
        }
        val added = ArrayList<String>()
        // Paging cursor: each page is requested after the id of the last entry received.
        var after = 0L
        do {
            val page = server.entries(null, null, after, PAGE).get("entries").asArray().items
            val rows = LinkedHashMap<String, MutableList<ContentValues>>()
            val fresh = ArrayList<Pair<String, JsonObjectNode>>()
            for (item in page) {
                val entry = (item as AbstractJsonNode).asObject()
                val id = entry.get("id").asString()
                val title = entry.get("title").asString()
                // The last entry on the page sets the cursor for the next request.
                after = id.toLong()
                if (db.entries.findById(id) == null) {
                    added += title
                    fresh += id to entry
                }
                val date = text(entry, "published_at") ?: OffsetDateTime.now().toString()
                val row = ContentValues()
                row.put("id", id)
                row.put("title", title)
                row.put("published", date)
                row.put("updated", text(entry, "changed_at") ?: date)
                row.put("author_name", text(entry, "author") ?: "")
                // Content, when present, is always stored as html text.
                text(entry, "content")?.let { row.put("content_type", "html"); row.put("content_text", it) }
                row.put("ext_comments_url", text(entry, "comments_url") ?: "")
                row.put("ext_read", entry.get("status").asString() == "read")
                // toBoolean yields true only for the string "true", ignoring case.
                row.put("ext_bookmarked", entry.get("starred").asString().toBoolean())
                // Rows are grouped by feed id, in first-seen order, so each feed gets one save per
                // page.
                rows.getOrPut(entry.get("feed_id").asString()) { ArrayList() } += row
            }
            for ((feedId, feedRows) in rows) {
                db.entries.saveEntries(feedId, feedRows)
            }
            // Links are written after the page's rows are stored, and only for entries that were
            // new on this page.
            for ((id, entry) in fresh) {
                val url = text(entry, "url")
                if (!url.isNullOrEmpty()) {
                    db.links.saveLink(null, id, url, "Alternate", "text/html", null, null, null)
                }
                // A missing enclosures value, or one that is not an array, yields no enclosure
                // links.
                for (item in (entry.get("enclosures") as? JsonArrayNode)?.items ?: emptyList<Any>()) {
                    val media = (item as AbstractJsonNode).asObject()
                    // A size that is missing or not numeric is stored as null.
                    db.links.saveLink(null, id, text(media, "url"), "Enclosure", text(media, "mime_type"), "", "", text(media, "size")?.toLongOrNull())
                }
            }
        } while (page.size == PAGE)
        return added
    }

    /** Sends read flags and bookmarks changed here since the last sync to the server. */
    private fun pushFlags(server: MinifluxBackend) {
        // Two passes: entries read locally, then entries unread locally, each sent in one call
        // with its status.
        for (read in listOf(true, false)) {
            val changed = ids("SELECT id FROM entry WHERE ext_read_synced = 0 AND ext_read = ?", read)
            if (changed.isNotEmpty()) {
                server.setEntriesStatus(changed.map { it.toLong() }, if (read) "read" else "unread")
                // Rows are marked synced only after the server call has returned, so if it throws
                // they stay pending for the next sync.
                changed.forEach { AppDatabase.run(db.connection, "UPDATE entry SET ext_read_synced = 1 WHERE id = ?", it) }
            }
        }
        // The bookmarked ids form a set so the membership test in the loop is cheap.
        val bookmarked = ids("SELECT id FROM entry WHERE ext_bookmarked_synced = 0 AND ext_bookmarked = 1").toSet()
        val unbookmarked = ids("SELECT id FROM entry WHERE ext_bookmarked_synced = 0 AND ext_bookmarked = 0")
        // With nothing pending, the starred list is never fetched.
        if (bookmarked.isEmpty() && unbookmarked.isEmpty()) {
            return
        }
        // The server only toggles, so its starred set decides which entries to flip.
        val starred = HashSet<String>()
        var after = 0L
        do {
            // Every page of the server's starred entries is collected, using the same after-id
            // paging as the entry pull.
            val page = server.entries(null, true, after, PAGE).get("entries").asArray().items
            for (item in page) {
                val id = (item as AbstractJsonNode).asObject().get("id").asString()
                starred += id
                after = id.toLong()
            }
        } while (page.size == PAGE)
        for (id in bookmarked + unbookmarked) {
            // For example, an entry bookmarked locally but not starred, or starred but
            // unbookmarked locally, is toggled once; an entry that already matches is not.
            if ((id in bookmarked) != (id in starred)) {
                server.toggleBookmark(id.toLong())
            }
            // Every pending id is marked synced, whether or not it had to be toggled.
            AppDatabase.run(db.connection, "UPDATE entry SET ext_bookmarked_synced = 1 WHERE id = ?", id)
        }
    }

    /**
     * Only primitive values are read as text; a missing field, or an object or array in its place,
     * gives null.
     */
    private fun text(node: JsonObjectNode, name: String): String? = node.get(name)?.takeIf { it is AbstractJsonPrimitive }?.asString()

    /**
     * Binds args and steps through the result, collecting column 0 as text; use closes the
     * statement afterwards.
     */
    private fun ids(sql: String, vararg args: Any?): List<String> = db.connection.prepare(sql).use { statement ->
        AppDatabase.bind(statement, *args)
        generateSequence { if (statement.step()) statement.getText(0) else null }.toList()
    }

    companion object {
        private const val TAG = "SyncEngine"
        private const val PAGE = 100
        /**
         * Shared by every SyncEngine instance, so syncs run one at a time across the process.
         */
        private val mutex = Mutex()
        /**
         * Weak keys let a database's lock go when the database itself is collected; access is
         * wrapped in synchronized because WeakHashMap is not thread-safe.
         */
        private val locks = WeakHashMap<AppDatabase, ThrottledLock>()
        private val http = ApiHttpClient.shared()

        @JvmStatic
        fun of(db: AppDatabase) = SyncEngine(db)

        /** The database's one sync lock, whose worker flag is set while background sync runs. */
        @JvmStatic
        fun lockOf(db: AppDatabase): ThrottledLock = synchronized(locks) {
            // Created once per database; later calls return the same lock, and so the same busy
            // flag.
            locks.getOrPut(db) {
                ThrottledLock().apply {
                    // The SupervisorJob keeps one failed child from cancelling the lock's other
                    // coroutines.
                    scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                    activity = db
                    executor = MutableStateFlow(false)
                    worker = ViewModelScope()
                }
            }
        }
    }
}

/** The background worker's busy flag. */
class ViewModelScope {
    @JvmField
    val config = MutableStateFlow(false)
}

/** A background sync run: silent when the database had no entries yet (no notification flood). */
class SyncTask(private val db: AppDatabase, @JvmField val silent: Boolean) {
    suspend fun execute() {
        val busy = SyncEngine.lockOf(db).worker.config
        // The flag is raised before the sync and reset in finally, so a failure or cancellation
        // cannot leave it stuck on true.
        busy.value = true
        try {
            // silent is passed as initial, so a silent run queues no titles; the returned list is
            // not used here.
            SyncEngine.of(db).sync(silent)
        } finally {
            busy.value = false
        }
    }
}

/** App services of the background sync. */
object AppServices {
    @JvmStatic
    fun createSyncTask(context: android.content.Context): SyncTask {
        val db = database(context)
        // The run is silent only when the database has no entries at all, such as the first sync
        // after setup.
        return SyncTask(db, db.entries.count() == 0L)
    }
}
