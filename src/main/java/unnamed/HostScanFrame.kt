/*
 * Keeps the progress of a suspended scan over a collection; when resumed, it stores the result,
 * marks itself and calls anyHostNeedsPermission again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation

/** The suspended state of LocalNetworkPermissionCheck.anyHostNeedsPermission: step, resumed value, position. */
class HostScanFrame(
    @JvmField val owner: LocalNetworkPermissionCheck,
    completion: Continuation<Any?>?,
    private val collection: Collection<*>,
) : Continuation2(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    lateinit var iterator: Iterator<*>

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit tells the suspend function that it is being resumed with this frame
        // rather than called fresh.
        label = label or Int.MIN_VALUE
        return owner.anyHostNeedsPermission(collection, this)
    }
}
