/*
 * Cancellation callback that clears a check's pending continuation; it does nothing when no check
 * is set.
 */
package unnamed

/**
 * Runs when a pending permission request's continuation is cancelled (kind 0): the check forgets
 * it, so a later check can ask again.
 */
class PermissionCancelHandler(@JvmField val kind: Int) : (Throwable?) -> Unit {
    @JvmField
    var check: LocalNetworkPermissionCheck? = null

    @JvmField
    var continuation: CancellableContinuationBridge? = null

    override fun invoke(cause: Throwable?) {
        val check = check ?: return
        // The identity test leaves alone a newer continuation the check now holds.
        if (check.continuation === continuation) {
            check.continuation = null
        }
    }
}
