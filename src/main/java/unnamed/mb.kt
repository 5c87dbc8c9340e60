package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.obtevia.app.App

/** App locator: the application, feeds of an OPML outline and the sync entry. */
object mb {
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
        outline.children?.forEach { feeds.addAll(toFeeds(it)) }
        return feeds
    }

    @JvmStatic
    fun K(context: Context): Sync = Sync(context.applicationContext)

    @JvmStatic
    fun c(fragment: BaseFragment): Sync = K(fragment.requireContext())

    /**
     * Brings the app database in line with the active backend. Miniflux: feeds new on the server
     * are stored with their feed URL (self link) and site URL (alternate link); stored feeds keep
     * their local title. Standalone fetching waits on FeedParser.
     */
    class Sync(private val context: Context) {
        suspend fun sync() {
            withContext(Dispatchers.IO) {
                val backend = AppUtils.activeBackend(context) ?: return@withContext
                val db = database(context)
                for (item in backend.feeds().items) {
                    val feed = (item as tc0).asObject()
                    val id = feed.get("id").asString()
                    if (db.feeds.findFeed(id) == null) {
                        db.feeds.saveFeed(FeedRecord(id, feed.get("title").asString(), null, null, ""))
                        db.links.saveLink(id, null, feed.get("feed_url").asString(), "self", null, null, null, null)
                        db.links.saveLink(id, null, feed.get("site_url").asString(), "alternate", null, null, null, null)
                    }
                }
                db.notifyChanged()
            }
        }

        /** Asks the server to fetch the feed again, then syncs. */
        suspend fun refresh(feedId: String?) {
            withContext(Dispatchers.IO) {
                AppUtils.activeBackend(context)?.refreshFeed(feedId!!.toLong())
            }
            sync()
        }
    }
}
