/*
 * Fills in preview images. Each pass resolves a pending entry's web page with SQL, downloads and
 * parses it with Jsoup for og:image, and reads the image's own bounds when the page gives no
 * usable size. Every outcome is written to the entry with the checked flag set, then logged
 * through the repository's continuations.
 */
package unnamed

import android.graphics.BitmapFactory
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.jsoup.Jsoup

/**
 * App.ogFetcher: for each entry not yet checked and without a preview image, fetches the entry's
 * web page (its alternate link), reads og:image and its size, stores them on the entry and
 * appends what happened to the entry's OpenGraph log.
 */
class OpenGraphFetcher(private val db: AppDatabase) {
    private val repository = EntryRepository(db)
    private val client = ApiHttpClient.shared()

    /** Runs for the app's life: a pass at start and after each database change (entries a sync adds). */
    suspend fun fetch(): Unit = withContext(Dispatchers.IO) { db.changes.collect { fetchPending() } }

    /** One pass over the pending entries; announces a change only when it stored something. */
    suspend fun fetchPending() = withContext(Dispatchers.IO) {
        // The entries not checked yet (EntryRepository.loadEntries); those with an image or
        // without a web page are left alone.
        val ids = repository.loadEntries() as List<*>
        // Gives each pass at most one notification, and none when it wrote nothing.
        var stored = false
        for (entryId in ids) {
            // An entry with no matching link, or with an image already, gets no update or log line
            // here.
            val pageUrl = pageOf(entryId as String) ?: continue
            // Both branches and the catch store, so every fetched entry ends up checked; a failure
            // or a page without og:image stores an empty url and 0x0.
            val message = try {
                val image = readImage(pageUrl)
                if (image == null) {
                    store(entryId, "", 0, 0)
                    "no og:image on $pageUrl"
                } else {
                    store(entryId, image.first, image.second.first, image.second.second)
                    "og:image ${image.first} (${image.second.first}x${image.second.second})"
                }
            } catch (e: Exception) {
                store(entryId, "", 0, 0)
                "failed to fetch $pageUrl: $e"
            }
            // The log gets the message appended (state 10) and is written back (state 9).
            val log = BackgroundTaskContinuation(repository, EntryFragment.load(db, entryId), message, null, 10).run()
            // The append's result is cast to String before being written, so the write follows the
            // finished append.
            BackgroundTaskContinuation(repository, log as String, entryId, null, 9).run()
            stored = true
        }
        if (stored) db.notifyChanged()
    }

    /**
     * Runs the continuation object as a suspend block in a child scope; the caller suspends until
     * it finishes, and its failure propagates.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun SuspendLambdaBase.run() = coroutineScope(this as suspend CoroutineScope.() -> Any?)

    /** The entry's web page while it has no preview image. */
    private fun pageOf(entryId: String): String? = db.connection.prepare(
        "SELECT (SELECT l.href FROM link l WHERE l.entry_id = e.id AND (l.rel IS NULL OR lower(l.rel) IN ('', 'alternate'))"
            + " AND (l.type IS NULL OR l.type = '' OR l.type LIKE 'text/html%') ORDER BY l.id LIMIT 1)"
            + " FROM entry e WHERE e.id = ? AND e.ext_og_image_url = ''"
    ).use { s ->
        s.bindText(1, entryId)
        // The query picks the entry's lowest-id link whose rel is null, empty or alternate in any
        // case, and whose type is null, empty or starts with text/html (e.g. rel ALTERNATE, type
        // text/html; charset=utf-8). A stored image url gives no row; no such link gives a NULL
        // column. Both read as null.
        if (s.step()) Statements.getTextOrNull(s, 0) else null
    }

    /** og:image of the page with its size (from og:image:width/height, else from the image). */
    private fun readImage(pageUrl: String): Pair<String, Pair<Int, Int>>? {
        val html = client.newCall(Request.Builder().url(pageUrl).build()).execute().use { it.body!!.string() }
        val doc = Jsoup.parse(html, pageUrl)
        val meta = doc.selectFirst("meta[property=og:image], meta[name=og:image]") ?: return null
        // absUrl resolves against pageUrl and returns an empty string when it cannot, which counts
        // as no image.
        val url = meta.absUrl("content").ifEmpty { return null }
        // Missing or non-numeric sizes read as 0: " 630 " gives 630, but "630px" gives 0.
        var width = doc.selectFirst("meta[property=og:image:width]")?.attr("content")?.trim()?.toIntOrNull() ?: 0
        var height = doc.selectFirst("meta[property=og:image:height]")?.attr("content")?.trim()?.toIntOrNull() ?: 0
        // If either size is unusable, both come from the downloaded image, so a tag width of 1200
        // with no height is discarded.
        if (width <= 0 || height <= 0) {
            val bytes = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
            // Bounds-only decoding fills outWidth and outHeight without pixels; they stay -1 when
            // decoding fails and are clamped to 0.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            width = maxOf(options.outWidth, 0)
            height = maxOf(options.outHeight, 0)
        }
        return url to (width to height)
    }

    private fun store(entryId: String, url: String, width: Int, height: Int) {
        // fetched_at is the current time as ISO-8601 text with its offset.
        AppDatabase.run(
            db.connection,
            "UPDATE entry SET ext_og_image_checked = 1, ext_og_image_url = ?, ext_og_image_width = ?, ext_og_image_height = ?,"
                + " ext_og_image_fetched_at = ? WHERE id = ?",
            url, width, height, OffsetDateTime.now().toString(), entryId
        )
    }
}
