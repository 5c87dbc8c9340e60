/*
 * Two no-op handlers, kept as separate static instances; calling either one with any cause does
 * nothing.
 */
package unnamed

/**
 * The on-cancellation handlers LocalNetworkPermissionCheck passes when it resumes with a response
 * (kinds 1 and 2). They get only the cause: a response delivered after cancellation is dropped by
 * the continuation, and the call itself is cancelled by its owner.
 */
object ResponseCancellation {
    @JvmField
    val primary: (Throwable) -> Unit = {}

    @JvmField
    val secondary: (Throwable) -> Unit = {}
}
