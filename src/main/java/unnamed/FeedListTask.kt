/*
 * Builds the feeds list by grouping the given link rows by feed, then pairing each stored feed
 * with the URL picked from its group.
 */
package unnamed

import kotlin.coroutines.Continuation

/** The feeds list (kind 0): each stored feed with the URL it is fetched from (its self link, else its first). */
class FeedListTask(
    private val links: List<*>,
    private val fragment: BaseFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        val byFeed = links.map { it as LinkRow }.groupBy { it.feedId }
        return database(fragment.requireContext()).feeds.all().map { feed ->
            val feedLinks = byFeed[feed.id].orEmpty()
            // rel must equal Self exactly, and a feed with no links gets a null url.
            val url = (feedLinks.firstOrNull { it.rel == "Self" } ?: feedLinks.firstOrNull())?.href
            FeedListItem(feed.id, feed.title, url)
        }
    }
}
