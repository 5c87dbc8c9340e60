/*
 * A suspend lambda that opens the app database from the fragment's context and does one of two
 * jobs, chosen by kind. Every kind other than 0 builds a TagSelection: all tags, plus a parallel
 * array that marks the ones attached to feedId.
 */
package unnamed

import kotlin.coroutines.Continuation

/** Feed tasks run on the IO dispatcher: kind 0 announces a stored feed, 1 loads its TagSelection. */
class FeedStorageTask(
    private val fragment: BaseFragment,
    private val feedId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        val db = database(fragment.requireContext())
        if (kind == 0) {
            db.notifyChanged()
            return Unit
        }
        val tags = db.tags.all()
        val feedTags = db.tags.tagIdsOfFeed(feedId)
        // The flag at index i answers for tags[i]. With tags a, b and c and the feed tagged only
        // b, the array is false, true, false.
        return TagSelection(tags, BooleanArray(tags.size) { tags[it].id in feedTags })
    }
}
