/*
 * A coroutine body that turns dialog text into a tag: on the IO dispatcher it saves a TagEntity
 * and then notifies the database of the change.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the title dialog's text: kind 1 adds a tag of that name on the tags tab. */
class TitleTask(
    private val fragment: TagsFragment,
    private val title: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        try {
            withContext(Dispatchers.IO) {
                val db = fragment.getViewModel()
                // The id is a fresh random UUID on each call, so saving the same title twice
                // creates two tags.
                db.tags.saveTag(TagEntity(java.util.UUID.randomUUID().toString(), title))
                db.notifyChanged()
            }
        } catch (e: Exception) {
            // The exception leaves withContext first, so the error is shown from the caller's
            // dispatcher, not from IO.
            ContentType.showError(fragment, e)
        }
        return Unit
    }
}
