/*
 * Gives fragments and other callers the application object, the sync engine and a one-feed
 * refresh, and flattens an outline tree into its feeds. Refresh picks its path from
 * AppUtils.activeBackend. With a backend, it asks the server to refresh the feed and then runs a
 * full sync through K. Without one, it fetches the feed itself on the IO dispatcher and then
 * notifies the database's observers.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.obtevia.app.App

/** App locator: the application, feeds of an OPML outline and the sync entry. */
object AppLocator {
    /** The application object of the fragment's activity. */
    @JvmStatic
    fun p(fragment: BaseFragment): App = fragment.requireContext().applicationContext as App

    /** The feeds (outlines with an xmlUrl) in outline and its children, depth first. */
    @JvmStatic
    fun toFeeds(outline: OpmlOutline): List<OpmlOutline> {
        val feeds = ArrayList<OpmlOutline>()
        if (outline.xmlUrl != null) {
            feeds.add(outline)
        }
        // Recursion keeps document order: an outline holding feed A and a folder with feed B
        // yields [A, B], and a null children list ends that branch.
        outline.children?.forEach { feeds.addAll(toFeeds(it)) }
        return feeds
    }

    /** The sync engine of the app database. */
    @JvmStatic
    fun K(context: Context): SyncEngine = SyncEngine.of(database(context))

    @JvmStatic
    fun c(fragment: BaseFragment): Refresh = Refresh(fragment.requireContext().applicationContext)

    /** Refreshes one feed: Miniflux asks the server to fetch it again, then syncs; standalone fetches it here. */
    class Refresh(private val context: Context) {
        suspend fun refresh(feedId: String?) {
            val db = database(context)
            val backend = AppUtils.activeBackend(context)
            if (backend != null) {
                withContext(Dispatchers.IO) { backend.refreshFeed(feedId!!.toLong()) }
                K(context).sync()
            } else {
                withContext(Dispatchers.IO) {
                    // The feed's stored link with rel "Self" is the fetch URL; when no such link
                    // is stored, the feed id itself is fetched.
                    val url = FeedQueryTask.feedLinks(db, listOf(feedId)).firstOrNull { it.rel == "Self" }?.href ?: feedId!!
                    SyncEngine.of(db).refreshFeed(feedId!!, url)
                    db.notifyChanged()
                }
            }
        }
    }
}
