/*
 * Runs one image loader step on the target, passing 0 for kind 0 and 1 for every other kind.
 */
package unnamed

class RepeatingStep(
    private val receiver: ImageLoaderImpl,
    private val scope: StepTarget,
    private val kind: Int
) {
    suspend fun invokeSuspend(): Any? {
        return when (kind) {
            0 -> receiver.runStep(scope, 0)
            else -> receiver.runStep(scope, 1)
        }
    }
}
