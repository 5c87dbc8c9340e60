/*
 * A suspend function object that makes one backend call chosen by kind; the completion argument is
 * not stored.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A call on the active Miniflux backend, run by withContext on the IO dispatcher; kind 3 lists the
 * categories.
 */
class BackendRequest(
    private val backend: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // backend must be a MinifluxBackend, or this cast throws ClassCastException; any kind
        // other than 3 throws IllegalArgumentException.
        val miniflux = backend as MinifluxBackend
        return when (kind) {
            3 -> miniflux.categories()
            else -> throw IllegalArgumentException("Unknown backend request $kind")
        }
    }
}
