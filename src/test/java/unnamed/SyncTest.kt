/*
 * Runs SyncEngine and SyncWorker against the application's own database, with a local Atom server
 * whose fetch counter shows how many standalone syncs actually reached the network. Standalone
 * tests seed one feed whose self link points at that server. Miniflux tests start a server,
 * subscribe it to the same feed and point the backend at it. The lock test and the startup test
 * judge whether a sync ran by watching the counter rather than the results.
 */
package unnamed

import androidx.work.WorkerParameters
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import miniflux.MinifluxServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.obtevia.app.App
import org.obtevia.navigation.Activity
import org.obtevia.sync.SyncWorker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import android.app.Notification
import android.content.ContentValues
import android.app.NotificationManager

/** The sync engine (standalone, Miniflux), its worker and lock, and the Room-like transactions. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = app.viewModel
    private val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Counts requests to the feed path; standalone syncs fetch it directly, so the count shows
     * whether a run took place.
     */
    private val fetches = AtomicInteger()
    private val feedUrl get() = "http://localhost:${site.address.port}/feed.xml"

    @Before
    fun start() {
        site.createContext("/feed.xml") { exchange ->
            fetches.incrementAndGet()
            // Two entries, urn:e1 and urn:e2, each with a title, an update time and a link.
            val body = ("<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Site</title><id>urn:site</id>" +
                listOf(1, 2).joinToString("") {
                    "<entry><id>urn:e$it</id><title>Entry $it</title><updated>2024-01-0${it}T00:00:00Z</updated>" +
                        "<link href=\"http://localhost/$it\"/></entry>"
                } + "</feed>").toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/atom+xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        site.start()
    }

    @After
    fun stop() = site.stop(0)

    private fun standaloneFeed() {
        db.conf.saveBackend(BackendType.Standalone, null, null)
        // Feed f1 has no content of its own; the link below, marked Self, is the URL that a
        // standalone sync fetches.
        db.feeds.saveFeed(FeedRecord("f1", "Site", null, null, ""))
        db.links.saveLink("f1", null, feedUrl, "Self", null, null, null, null)
    }

    @Test
    fun standaloneSyncStoresNewEntriesOnce() = runBlocking {
        standaloneFeed()
        // sync returns the titles of the entries it newly stored.
        assertEquals(listOf("Entry 1", "Entry 2"), SyncEngine.of(db).sync())
        assertEquals(2L, db.entries.count())
        assertEquals(2, db.items.pending().size)
        // A second run over the same feed finds nothing new and adds no duplicates, and the
        // pending list is emptied.
        assertEquals(emptyList<String>(), SyncEngine.of(db).sync())
        assertEquals(2L, db.entries.count())
        assertTrue(db.items.pending().isEmpty())
    }

    @Test
    fun minifluxSyncPullsEntriesAndPushesReadFlag() = runBlocking {
        val server = MinifluxServer(0, "token")
        try {
            MinifluxBackend.connect(server.apiUrl(), "token").subscribe(feedUrl, 1)
            // The backend is saved with the base URL, with the "/v1/" suffix removed.
            db.conf.saveBackend(BackendType.Miniflux, server.apiUrl().removeSuffix("/v1/"), "token")
            assertEquals(2, SyncEngine.of(db).sync().size)
            // ids are shared by categories, feeds and entries: category 1, feed 2, entries 3 and 4
            val id = db.entries.findById("3").getAsString("id")
            assertEquals("unread", server.entry(3).get("status").asString)
            // The read flag and the bookmark are changed locally only; the next sync must push
            // them.
            db.entries.setFlag(id, true)
            db.entries.setBookmarked(id, true)
            // Nothing new is pulled, but afterwards the server shows the entry as read and
            // starred, and the local ext_read is 1.
            assertTrue(SyncEngine.of(db).sync().isEmpty())
            assertEquals("read", server.entry(3).get("status").asString)
            assertTrue(server.entry(3).get("starred").asBoolean)
            assertEquals(1L, db.entries.findById(id).getAsLong("ext_read"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun syncWorkerNotifiesNewEntries() {
        val server = MinifluxServer(0, "token")
        try {
            MinifluxBackend.connect(server.apiUrl(), "token").subscribe(feedUrl, 1)
            db.conf.saveBackend(BackendType.Miniflux, server.apiUrl().removeSuffix("/v1/"), "token")
            // an entry is already stored, so the run is not the silent first one
            db.feeds.saveFeed(FeedRecord("f0", "Old", null, null, ""))
            db.entries.saveEntries("f0", listOf(ContentValues().apply {
                put("id", "old"); put("title", "Old"); put("published", "2024-01-01T00:00:00Z"); put("updated", "2024-01-01T00:00:00Z")
            }))
            // Without this grant the worker could not post the notification asserted below.
            Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            val worker = SyncWorker(app, WorkerParameters(UUID.randomUUID(), Executors.newSingleThreadExecutor()))
            assertTrue(worker.doWork() is ResultSuccess)
            val manager = app.getSystemService(NotificationManager::class.java)
            val shown = Shadows.shadowOf(manager).allNotifications
            assertEquals(1, shown.size)
            // The two entries from the server are counted in a single notification title.
            assertEquals("2 new entries", shown[0].extras.getString(Notification.EXTRA_TITLE))
        } finally {
            server.stop()
        }
    }

    @Test
    fun syncWorkerRetriesWithoutApiKey() {
        standaloneFeed()
        val worker = SyncWorker(app, WorkerParameters(UUID.randomUUID(), Executors.newSingleThreadExecutor()))
        // This setup stores no Miniflux settings; the worker asks to retry and stores nothing.
        assertTrue(worker.doWork() is ResultRetry)
        assertEquals(0L, db.entries.count())
    }

    @Test
    fun lockWaitsWhileAnotherRunHoldsIt() = runBlocking {
        standaloneFeed()
        val lock = lockFor(app)
        // A true flag marks the lock as held by another run.
        lock.executor.value = true
        val second = launch(Dispatchers.Default) { lock.waitUntilReady() }
        // While the lock is held, the waiting coroutine must not sync, so no fetch happens within
        // 400 ms.
        delay(400)
        assertEquals(0, fetches.get())
        lock.executor.value = false
        // Once released, the waiter runs exactly one sync and leaves the flag cleared.
        second.join()
        assertEquals(1, fetches.get())
        assertEquals(false, lock.executor.value)
    }

    @Test
    fun aStartSyncsOnlyWithSyncOnStartup() = runBlocking {
        standaloneFeed()
        for (on in listOf(false, true)) {
            db.conf.save(db.conf.select().apply { syncOnStartup = on })
            // Runs the full activity lifecycle; any sync it starts runs in the lock's scope.
            Robolectric.buildActivity(Activity::class.java).setup().pause().stop().destroy()
            // Joining that scope's child jobs waits for any started sync to finish before
            // counting.
            lockFor(app).scope.coroutineContext.job.children.forEach { it.join() }
            // With the option off no fetch happens; with it on, exactly one does.
            assertEquals(if (on) 1 else 0, fetches.get())
        }
        // Only the run with the option on stored the two entries.
        assertEquals(2L, db.entries.count())
    }
}
