/*
 * Loads feed-level link rows from the link table for the feeds list; invoke asks for all of them,
 * and feedLinks can also filter by feed id.
 */
package unnamed

import kotlin.coroutines.Continuation

/** The links of all feeds (kind 1), in the order they were stored. */
class FeedQueryTask(
    private val fragment: BaseFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = feedLinks(database(fragment.requireContext()), null)

    companion object {
        /** Links of the given feeds, or of every feed when feedIds is null. */
        @JvmStatic
        fun feedLinks(db: AppDatabase, feedIds: List<*>?): List<LinkRow> {
            val links = ArrayList<LinkRow>()
            // Only links with a feed_id are read, ordered by id, and use closes the statement even
            // if mapping throws.
            db.connection.prepare(
                "SELECT id, feed_id, entry_id, ext_enclosure_download_progress, ext_cache_uri, ext_played," +
                    " ext_played_at, href, rel, type, hreflang, title, length FROM link WHERE feed_id IS NOT NULL ORDER BY id",
            ).use { s ->
                while (s.step()) {
                    val feedId = s.getText(1)
                    // Filtering happens here, not in SQL: an empty feedIds list yields no links,
                    // while null yields all of them.
                    if (feedIds == null || feedId in feedIds) {
                        links.add(LinkQueries.mapLink(s, s.getLong(0), feedId, null))
                    }
                }
            }
            return links
        }
    }
}
