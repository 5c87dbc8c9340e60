/*
 * Runs one of three IO jobs chosen by kind, taking its inputs from the untyped a and b. The import
 * path parses the file on Dispatchers.IO. For each outline it then either subscribes through the
 * active backend or stores the feed and its links locally, reporting progress through the
 * fragment's feedsState. Whatever happens, import ends by setting feedsState back to FeedsLoading,
 * syncing when a backend exists and notifying the database.
 */
package unnamed

import android.net.Uri
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/**
 * IO tasks by kind: 12 writes an OPML document (b) to a stream (a); 13 lists the links of the
 * feeds with ids a; 22 imports the OPML document at Uri b into the feeds tab a and returns the
 * number of feeds imported.
 */
class IoTask(
    private val a: Any?,
    private val b: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    /**
     * scope is ignored, and any kind other than 12 and 13 takes the import path.
     */
    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        12 -> (b as ExportDocument).writeTo(a as OutputStream)
        13 -> FeedQueryTask.feedLinks(database((b as BaseFragment).requireContext()), a as List<*>)
        else -> import(a as FeedsFragment, b as Uri)
    }

    // Standalone stores each feed (id = its URL) with its self and alternate links, for the sync to
    // fetch; Miniflux subscribes to each in the first category. Progress shows in the feeds tab.
    private suspend fun import(fragment: FeedsFragment, uri: Uri): Long {
        // use closes the stream once parsing ends, even if parsing throws. A null stream from
        // openInputStream fails at the !! operator.
        val context = fragment.requireContext()
        // FeedTaskContinuation task 3 parses the document into its feeds.
        @Suppress("UNCHECKED_CAST")
        val outlines = context.contentResolver.openInputStream(uri)!!.use { input ->
            withContext(Dispatchers.IO, FeedTaskContinuation(input, null, 3) as suspend CoroutineScope.() -> Any?) as List<OpmlOutline>
        }
        val db = database(context)
        val backend = AppUtils.activeBackend(context)
        // With a backend, category!! below needs at least one category; otherwise the first
        // subscribe throws, and the finally block still runs.
        val category = backend?.categories()?.firstOrNull()
        try {
            // Progress is counted from 1: three outlines show 1 of 3, 2 of 3 and 3 of 3, each
            // before that outline is handled.
            outlines.forEachIndexed { index, outline ->
                fragment.feedsState.update { ImportProgress(index + 1, outlines.size) }
                if (backend != null) {
                    backend.subscribe(outline.xmlUrl, category!!.key.toLong())
                } else if (db.feeds.findFeed(outline.xmlUrl) == null) {
                    db.feeds.saveFeed(FeedRecord(outline.xmlUrl, outline.title ?: outline.xmlUrl, null, null, ""))
                    db.links.saveLink(outline.xmlUrl, null, outline.xmlUrl, "Self", null, null, null, null)
                    outline.htmlUrl?.let { db.links.saveLink(outline.xmlUrl, null, it, "Alternate", null, null, null, null) }
                }
            }
        } finally {
            fragment.feedsState.update { FeedsLoading.INSTANCE }
            if (backend != null) {
                // Only the backend path syncs after the import.
                AppLocator.K(context).sync()
            }
            db.notifyChanged()
        }
        // The count is outlines.size, so outlines skipped as existing feeds are still counted.
        return outlines.size.toLong()
    }
}
